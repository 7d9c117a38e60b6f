// Stand-in for Minecraft's Blocks: the blocks of the stand-in server, found by id.
package net.minecraft;

import java.util.*;

public final class class_2246 {
    private static final Map<String, class_2248> BY_ID = new HashMap<>();

    public static final class_2248 field_10124 = add(new class_2248("air", Set.of()));

    static {
        add(new class_2248("stone", Set.of()));
        add(new class_2248("dirt", Set.of()));
        add(new class_2248("oak_door", Set.of(class_3481.field_15495), class_2741.field_12533, class_2741.OPEN));
        add(new class_2248("oak_trapdoor", Set.of(class_3481.field_15487), class_2741.OPEN));
        add(new class_2248("oak_fence_gate", Set.of(class_3481.field_25147), class_2741.OPEN));
        add(new class_2248("stone_button", Set.of(class_3481.field_15493), class_2741.POWERED));
        add(new class_2401("lever"));
        add(new class_2404("water"));
        add(new class_2404("lava"));
    }

    private static class_2248 add(class_2248 block) {
        BY_ID.put(block.id().toString(), block);
        return block;
    }

    /** The block named {@code id}, with or without "minecraft:". */
    public static class_2248 byId(String id) {
        class_2248 block = BY_ID.get(class_2960.parse(id).toString());
        // An unknown id throws here, whereas Minecraft's block registry falls back to air.
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        return block;
    }
}
