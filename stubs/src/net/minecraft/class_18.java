// Stand-in for Minecraft's PersistentState: saved data, written with the world once marked dirty.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() { dirty = true; }

    boolean takeDirty() {
        boolean was = dirty;
        dirty = false;
        return was;
    }
}
