package org.example.worldcopiesme.persistence;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.tiling.EditMap;
import org.example.worldcopiesme.tiling.LocalPos;

/**
 * Resolves per-level {@link EditMap}s according to the {@code persistEdits} config option.
 *
 * <ul>
 *   <li>{@code persistEdits = true}  → load/save using {@link TilingState} (the per-dimension SavedData).</li>
 *   <li>{@code persistEdits = false} → in-memory {@link HashMap} keyed by dimension.</li>
 * </ul>
 */
public final class EditMaps {
    /**
     * Keyed by dimension, so each dimension keeps its own map. Entries live until clear or
     * clearAllTransient removes them.
     */
    private static final Map<class_5321<class_1937>, EditMap> TRANSIENT = new HashMap<>();

    private EditMaps() {}

    public static EditMap get(class_3218 level) {
        // The config is read on every call, so flipping persistEdits switches stores without
        // moving entries already recorded.
        if (ConfigManager.get().persistEdits) {
            return TilingState.get(level).map();
        }
        return TRANSIENT.computeIfAbsent(level.method_27983(), k -> new EditMap());
    }

    /** Store one edit in whichever map the config selects. */
    public static void put(class_3218 level, LocalPos local, class_2680 state) {
        if (ConfigManager.get().persistEdits) {
            TilingState tilingState = TilingState.get(level);
            tilingState.map().put(local, state);
            // Without this the edit would stay in memory only and not be written out with the
            // saved data.
            tilingState.method_80(); // mark dirty so it gets flushed
        } else {
            TRANSIENT.computeIfAbsent(level.method_27983(), k -> new EditMap()).put(local, state);
        }
    }

    /** Removes edits from both the persisted and the in-memory map; returns how many were removed. */
    public static int clear(class_3218 level) {
        // Counts entries from both stores, so edits left in the transient map before persistEdits
        // was turned on are also removed and counted.
        int removed = 0;
        if (ConfigManager.get().persistEdits) {
            TilingState tilingState = TilingState.get(level);
            removed += tilingState.map().size();
            tilingState.map().clear();
            tilingState.method_80();
        }
        EditMap m = TRANSIENT.get(level.method_27983());
        if (m != null) { removed += m.size(); m.clear(); }
        return removed;
    }

    public static void clearAllTransient() {
        TRANSIENT.clear();
    }
}
