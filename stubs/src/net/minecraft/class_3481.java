// Stand-in for Minecraft's BlockTags: the tags that the mod asks about.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15495 = of("doors");
    public static final class_6862<class_2248> field_15487 = of("trapdoors");
    public static final class_6862<class_2248> field_25147 = of("fence_gates");
    public static final class_6862<class_2248> field_15493 = of("buttons");

    private static class_6862<class_2248> of(String id) { return new class_6862<>(class_2960.parse(id)); }
}
