// Stand-in for Minecraft's DataFixTypes: no data is upgraded here, so it has no values.
package net.minecraft;

public enum class_4284 {}
