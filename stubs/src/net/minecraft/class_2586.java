// Stand-in for Minecraft's BlockEntity: none of the stand-in's blocks has one.
package net.minecraft;

public abstract class class_2586 {}
