/*
 * Hooks the return of method_7731 on class_1755 and hands the level, user and position that method
 * received to PlaceHandler.onFluid. Calls are dropped when the result is false or the user is not
 * a class_1657.
 */
package org.example.worldcopiesme.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3965;

import org.example.worldcopiesme.events.PlaceHandler;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1755.class)
public abstract class BucketItemMixin {

    // Fires after a bucket is emptied; only successful placements by a player are forwarded.
    @Inject(method = "method_7731", at = @At("RETURN"))
    private void worldcopiesme$afterEmpty(
            class_1309 user,
            class_1937 level,
            class_2338 pos,
            class_3965 hit,
            CallbackInfoReturnable<Boolean> cir) {
        // getReturnValueZ reads the boolean result directly, and the pattern match binds player
        // only for class_1657 users.
        if (cir.getReturnValueZ() && user instanceof class_1657 player) {
            // pos is forwarded unchanged; hit is not used.
            PlaceHandler.onFluid(level, player, pos);
        }
    }
}
