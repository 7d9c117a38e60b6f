package org.example.worldcopiesme.tiling;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.config.ModConfig;
import org.example.worldcopiesme.persistence.EditMaps;

/**
 * Orchestrates edit capture and replay across loaded chunks.
 *
 * <p>Key anti-recursion invariant: {@link #isReplaying()} is a {@link ThreadLocal} flag set to
 * {@code true} while edits are being replayed. {@link #recordEdit} returns early when this flag
 * is set, so the replay does not itself get re-captured into the edit map.
 * </p>
 */
public final class TilingCore {
    /**
     * The flag is a ThreadLocal, so it only suppresses recording on the thread doing the replay.
     */
    private static final ThreadLocal<Boolean> REPLAYING = ThreadLocal.withInitial(() -> false);

    // Raw block update flags passed to method_8652 when writing copies.
    private static final int COPY_FLAGS = 18;

    private TilingCore() {}

    public static boolean isReplaying() { return REPLAYING.get(); }
    public static void runReplaying(Runnable work) {
        REPLAYING.set(true);
        // finally clears the flag even if the work throws, so later edits are not silently
        // ignored.
        try { work.run(); } finally { REPLAYING.set(false); }
    }

    /**
     * Record {@code state} at {@code origin}'s local coords and queue / immediately apply the
     * replay against every loaded chunk except the origin.
     *
     * <p>When the loaded chunk count exceeds {@code tickSpreadThreshold}, every replay job is
     * enqueued into {@link WorkQueue}, which spreads the work across ticks, capped per-tick by the
     * threshold. Otherwise all replays run at once inside {@link #runReplaying(Runnable)}.
     */
    public static void recordEdit(class_3218 level, class_2338 origin, class_2680 state) {
        ModConfig cfg = ConfigManager.get();
        if (!cfg.enabled || isReplaying()) return;

        LocalPos local = LocalPos.of(origin);
        // The edit is stored before any replay, so a later stampChunk includes it.
        EditMaps.put(level, local, state);

        List<class_1923> chunks = LoadedChunks.snapshot(level);
        // The arithmetic shift floors: block x = -1 lies in chunk -1, consistent with LocalPos.of
        // masking the same coordinate to 15.
        class_1923 originChunk = new class_1923(origin.method_10263() >> 4, origin.method_10260() >> 4);

        // Queued jobs are not wrapped in runReplaying here. WorkQueue.tick sets the flag when it
        // runs them.
        if (chunks.size() > cfg.tickSpreadThreshold) {
            // Above threshold - spread across ticks via the queue.
            for (class_1923 cp : chunks) {
                if (cp.equals(originChunk)) continue;
                WorkQueue.enqueue(level, () -> applyToChunk(level, cp, local, state));
            }
        } else {
            // Small world - apply synchronously.
            runReplaying(() -> {
                for (class_1923 cp : chunks) {
                    if (cp.equals(originChunk)) continue;
                    applyToChunk(level, cp, local, state);
                }
            });
        }
    }

    /** Stamp the entire edit map onto the given chunk. */
    public static void stampChunk(class_3218 level, class_1923 chunkPos) {
        // This method does not set the replaying flag itself.
        EditMaps.get(level).forEach((local, state) -> applyToChunk(level, chunkPos, local, state));
    }

    static void applyToChunk(class_3218 level, class_1923 chunkPos, LocalPos local, class_2680 state) {
        class_2338 target = new class_2338(
                chunkPos.method_8326() + local.x(),
                local.y(),
                chunkPos.method_8328() + local.z()
        );
        // Skips chunks that unloaded before a queued job ran, targets that method_31606 rejects
        // and, when respectWorldBorder is on, targets outside the border.
        if (!LoadedChunks.contains(level, chunkPos) || level.method_31606(target)) return;
        if (ConfigManager.get().respectWorldBorder
                && !level.method_8621().method_11952(target)) return;

        class_2680 existing = level.method_8320(target);
        // Equal states are skipped, so replaying the same edit twice writes nothing.
        if (existing.equals(state)) return;

        // Only a state passing method_26215 takes the method_22352 path, and only when
        // dropItemsFromCopies is on. Every other state is written with COPY_FLAGS.
        if (state.method_26215() && ConfigManager.get().dropItemsFromCopies) {
            level.method_22352(target, true);
        } else {
            level.method_8652(target, state, COPY_FLAGS);
        }
    }
}
