/*
 * Turns a player's finished block break on a server level into recorded air edits. Breaks are
 * ignored during replay, when the master switch or copyBreaks is off, or when affectCreative is
 * off and the player check holds.
 */
package org.example.worldcopiesme.events;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3218;

import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.config.ModConfig;
import org.example.worldcopiesme.tiling.TilingCore;
import org.jetbrains.annotations.Nullable;

/**
 * Records block breaks as air. Fired by {@code PlayerBlockBreakEvents.AFTER}.
 */
public final class BreakHandler {

    private BreakHandler() {}

    public static void onBreak(class_1937 world, class_1657 player, class_2338 pos,
                               class_2680 state, @Nullable class_2586 blockEntity) {
        if (!(world instanceof class_3218 level) || TilingCore.isReplaying()) return;
        ModConfig cfg = ConfigManager.get();
        if (!cfg.enabled || !cfg.copyBreaks) return;
        // A null player passes this check, so its breaks are still recorded.
        if (player != null && player.method_68878() && !cfg.affectCreative) return;

        TilingCore.recordEdit(level, pos, class_2246.field_10124.method_9564());

        // Breaking one half of a double block removes both — mirror both halves
        // so no orphaned half appears in the copies.
        if (state.method_28498(class_2741.field_12533)) {
            // The half value picks the other position: with field_12607, read as the lower half as
            // in PlaceHandler, method_10084's position is cleared; otherwise method_10074's
            // position is cleared.
            class_2338 other = state.method_11654(class_2741.field_12533) == class_2756.field_12607
                ? pos.method_10084() : pos.method_10074();
            TilingCore.recordEdit(level, other, class_2246.field_10124.method_9564());
        }
    }
}
