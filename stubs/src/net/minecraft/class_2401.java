// Stand-in for Minecraft's LeverBlock.
package net.minecraft;

import java.util.Set;

public class class_2401 extends class_2248 {
    public class_2401(String id) { super(id, Set.of(), class_2741.POWERED); }
}
