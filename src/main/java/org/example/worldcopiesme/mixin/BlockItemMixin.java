package org.example.worldcopiesme.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_3218;

import org.example.worldcopiesme.events.PlaceHandler;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures block placement by a player and forwards successful placements on a server level
 * to {@link PlaceHandler}.
 */
@Mixin(class_1747.class)
public abstract class BlockItemMixin {

    /**
     * Runs at RETURN, so the placement has already happened and its result is available. Nothing
     * is cancelled or changed here.
     */
    @Inject(method = "method_7712", at = @At("RETURN"))
    private void worldcopiesme$afterPlace(
            class_1750 context,
            CallbackInfoReturnable<class_1269> cir) {
        // Any result whose method_23665() is false is dropped before the level or player is looked
        // at.
        if (!cir.getReturnValue().method_23665()) return;
        // Mixin hook: resolve the level + player from the context.
        if (context.method_8045() instanceof class_3218 level) {
            class_1657 player = context.method_8036();
            // A placement with no player is never forwarded.
            if (player == null) return;
            PlaceHandler.onPlace(level, player, context.method_8037());
        }
    }
}
