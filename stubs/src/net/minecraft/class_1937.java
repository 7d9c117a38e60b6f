// Stand-in for Minecraft's World: block states by position (air where nothing was set), its height
// limit, its world border and its dimension key.
package net.minecraft;

import java.util.*;

public abstract class class_1937 {
    private final class_5321<class_1937> key;
    private final int bottomY;
    private final int topY;
    private final class_2784 border = new class_2784();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    protected class_1937(class_5321<class_1937> key, int bottomY, int topY) {
        this.key = key;
        this.bottomY = bottomY;
        this.topY = topY;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Sets the state; false when the position is out of the height limit or already holds it. No neighbour updates here. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos) || method_8320(pos).equals(state)) return false;
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos.method_10062(), state);
        return true;
    }

    /** Sets air; with {@code drop}, prints which item dropped where. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) System.out.println("dropped " + state.method_26204().id() + " at " + pos);
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_31606(class_2338 pos) { return pos.method_10264() < bottomY || pos.method_10264() > topY; }

    public class_2784 method_8621() { return border; }

    public class_5321<class_1937> method_27983() { return key; }
}
