package org.example.worldcopiesme.events;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3218;

import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.config.ModConfig;
import org.example.worldcopiesme.tiling.TilingCore;

/**
 * Records block places, including the upper half of a placed double block.
 * {@link #onFluid} records placed fluids.
 */
public final class PlaceHandler {

    private PlaceHandler() {}

    /** Records the block now at {@code pos} after a player placed it. */
    public static void onPlace(class_3218 level, class_1657 player, class_2338 pos) {
        ModConfig cfg = ConfigManager.get();
        if (TilingCore.isReplaying() || !cfg.enabled || !cfg.copyPlaces) return;
        if (player.method_68878() && !cfg.affectCreative) return;

        class_2680 state = level.method_8320(pos);
        // If the position is still air, the placement did not happen and nothing is recorded.
        if (state.method_26215()) return; // nothing was placed

        TilingCore.recordEdit(level, pos, state);

        // Only placing a lower half pulls in the half above; the upper half is read from the
        // world, not derived.
        if (state.method_28498(class_2741.field_12533)
                && state.method_11654(class_2741.field_12533) == class_2756.field_12607) {
            // Placed block is the lower half: record the matching upper half too,
            // so all copies get the full double block.
            class_2680 upper = level.method_8320(pos.method_10084());
            // The upper half is recorded only when the block above is the same block, so an
            // unrelated block there is never copied.
            if (upper.method_26204() == state.method_26204()) {
                TilingCore.recordEdit(level, pos.method_10084(), upper);
            }
        }
    }

    /** Records the fluid block now at {@code pos} after a player placed it. */
    public static void onFluid(class_1937 world, class_1657 player, class_2338 pos) {
        // Takes a general world; only server worlds are handled, and nothing is recorded while
        // stamping.
        if (!(world instanceof class_3218 level) || TilingCore.isReplaying()) return;
        ModConfig cfg = ConfigManager.get();
        if (!cfg.enabled || !cfg.copyFluids) return;
        if (player.method_68878() && !cfg.affectCreative) return;

        class_2680 state = level.method_8320(pos);
        // Only a state whose block is a class_2404 is recorded; anything else at pos is skipped.
        if (state.method_26204() instanceof class_2404) {
            TilingCore.recordEdit(level, pos, state);
        }
    }
}
