// Stand-in for Minecraft's FluidBlock: water and lava.
package net.minecraft;

import java.util.Set;

public class class_2404 extends class_2248 {
    public class_2404(String id) { super(id, Set.of()); }
}
