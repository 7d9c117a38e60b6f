package org.example.worldcopiesme.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2401;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_5321;

import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.config.ModConfig;
import org.example.worldcopiesme.tiling.TilingCore;

/**
 * Records interactions that change the state of toggleable blocks.
 *
 * <p>The use-block callback runs <em>before</em> the block has changed, so it
 * only remembers the target position and its current state; the actual change
 * is picked up at the end of the world tick and compared against that
 * snapshot.</p>
 */
public final class InteractionHandler {

    private record Pending(class_1657 player, class_2338 pos, class_2680 before) {}

    /**
     * Keyed by dimension; each world's list lives only until the end of the same world tick.
     */
    private static final Map<class_5321<class_1937>, List<Pending>> PENDING = new HashMap<>();

    private InteractionHandler() {}

    public static class_1269 onUseBlock(class_1657 player, class_1937 world,
                                                 class_1268 hand, class_3965 hit) {
        // Ignored while stamping copies, so replayed changes are not recorded again.
        if (world instanceof class_3218 level && !TilingCore.isReplaying() && !player.method_7325()) {
            ModConfig cfg = ConfigManager.get();
            if (cfg.enabled && cfg.copyInteractions && (!player.method_68878() || cfg.affectCreative)) {
                class_2338 pos = hit.method_17777().method_10062();
                class_2680 state = level.method_8320(pos);
                if (isToggleable(state)) {
                    // Repeated uses of one position in a tick add several entries; each is
                    // compared with the same final state.
                    PENDING.computeIfAbsent(level.method_27983(), k -> new ArrayList<>())
                        .add(new Pending(player, pos, state));
                }
            }
        }
        return class_1269.field_5811; // do not interfere with normal use handling
    }

    private static boolean isToggleable(class_2680 state) {
        return state.method_26164(class_3481.field_15495)
            || state.method_26164(class_3481.field_15487)
            || state.method_26164(class_3481.field_25147)
            || state.method_26164(class_3481.field_15493)
            || state.method_26204() instanceof class_2401;
    }

    /** Compare pending interactions with the (now updated) block states. */
    public static void processPending(class_3218 level) {
        // Removing drains the list, so each entry is processed exactly once; null means no
        // interactions this tick.
        List<Pending> list = PENDING.remove(level.method_27983());
        if (list == null) return;

        for (var pending : list) {
            class_2680 now = level.method_8320(pending.pos());
            // Only a state change of the same block counts. A block toggled twice in one tick ends
            // equal to the snapshot and is not recorded; a block replaced by another is left to
            // the break and place handlers.
            if (!now.equals(pending.before()) && now.method_26204() == pending.before().method_26204()) {
                TilingCore.recordEdit(level, pending.pos(), now);
            }
        }
    }

    public static void clearAll() {
        PENDING.clear();
    }
}
