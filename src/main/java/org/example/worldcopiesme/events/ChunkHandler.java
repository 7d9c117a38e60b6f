package org.example.worldcopiesme.events;

import net.minecraft.class_1923;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.config.ModConfig;
import org.example.worldcopiesme.persistence.EditMaps;
import org.example.worldcopiesme.tiling.LoadedChunks;
import org.example.worldcopiesme.tiling.TilingCore;
import org.example.worldcopiesme.tiling.WorkQueue;

/**
 * Lifecycle of chunks: keeps {@link LoadedChunks} in sync and, when a chunk
 * loads while there are recorded edits, enqueues a full stamp of it.
 */
public final class ChunkHandler {

    private ChunkHandler() {}

    public static void onChunkLoad(class_3218 level, class_2818 chunk) {
        class_1923 pos = chunk.method_12004();
        // Tracked before any config check, so the loaded set stays correct while disabled and
        // "restamp" sees every chunk.
        LoadedChunks.add(level, pos);

        ModConfig cfg = ConfigManager.get();
        if (!cfg.enabled || !cfg.stampNewChunks) return;
        if (cfg.respectWorldBorder && !level.method_8621().method_11951(pos)) return;
        if (EditMaps.get(level).isEmpty()) return; // nothing to stamp yet

        // Deferred to the work queue instead of stamping inside the load event.
        WorkQueue.enqueue(level, () -> TilingCore.stampChunk(level, pos));
    }

    public static void onChunkUnload(class_3218 level, class_2818 chunk) {
        LoadedChunks.remove(level, chunk.method_12004());
    }
}
