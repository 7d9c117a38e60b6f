// Stand-in for Minecraft's Properties. OPEN and POWERED keep readable names: only the stand-in uses them.
package net.minecraft;

import java.util.List;

public final class class_2741 {
    public static final class_2754<class_2756> field_12533 = new class_2754<>("half", class_2756.class);
    public static final class_2769<Boolean> OPEN = new class_2769<>("open", List.of(false, true));
    public static final class_2769<Boolean> POWERED = new class_2769<>("powered", List.of(false, true));

}
