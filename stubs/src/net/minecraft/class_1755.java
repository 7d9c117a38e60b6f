// Stand-in for Minecraft's BucketItem: pours its fluid into air.
package net.minecraft;

public class class_1755 {
    private final class_2248 fluid;

    public class_1755(class_2248 fluid) { this.fluid = fluid; }

    public boolean method_7731(class_1309 user, class_1937 world, class_2338 pos, class_3965 hitResult) {
        return world.method_8320(pos).method_26215() && world.method_8652(pos, fluid.method_9564(), 11);
    }
}
