// Stand-in for Minecraft's ServerWorld: a world with its saved data.
package net.minecraft;

import java.nio.file.Path;

public class class_3218 extends class_1937 {
    private final class_26 persistentStates;

    public class_3218(class_5321<class_1937> key, int bottomY, int topY, Path dataDir) {
        super(key, bottomY, topY);
        this.persistentStates = new class_26(dataDir);
    }

    public class_26 method_17983() { return persistentStates; }
}
