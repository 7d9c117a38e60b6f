// Stand-in for Minecraft's BlockItem: places its block into air, a door with its upper half above.
package net.minecraft;

public class class_1747 {
    private final class_2248 block;

    public class_1747(class_2248 block) { this.block = block; }

    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = block.method_9564();
        boolean tall = state.method_28498(class_2741.field_12533);
        if (!isFree(world, pos) || tall && !isFree(world, pos.method_10084())) return class_1269.field_5814;
        if (tall) {
            world.method_8652(pos, state.with(class_2741.field_12533, class_2756.field_12607), 3);
            world.method_8652(pos.method_10084(), state.with(class_2741.field_12533, class_2756.field_12609), 3);
        } else {
            world.method_8652(pos, state, 3);
        }
        return class_1269.field_5812;
    }

    /**
     * Only air within the height limit counts as free here, whereas Minecraft also places into
     * replaceable blocks such as tall grass.
     */
    private static boolean isFree(class_1937 world, class_2338 pos) {
        return !world.method_31606(pos) && world.method_8320(pos).method_26215();
    }
}
