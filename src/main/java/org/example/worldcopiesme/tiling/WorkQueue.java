package org.example.worldcopiesme.tiling;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

import org.example.worldcopiesme.WorldCopiesMe;
import org.example.worldcopiesme.config.ConfigManager;

/**
 * Per-dimension FIFO of pending chunk replay jobs.
 *
 * <p>Each {@link #tick} runs at most {@code max(1, tickSpreadThreshold)} jobs. This keeps
 * per-tick work bounded: with many loaded chunks the queue grows, but each tick processes at
 * most that many replays.
 */
public final class WorkQueue {
    /**
     * One ArrayDeque per dimension. Jobs run first in, first out.
     */
    private static final Map<class_5321<class_1937>, Deque<Runnable>> QUEUES = new HashMap<>();

    private WorkQueue() {}

    public static void enqueue(class_3218 level, Runnable job) {
        QUEUES.computeIfAbsent(level.method_27983(), k -> new ArrayDeque<>()).add(job);
    }

    public static int pending(class_3218 level) {
        Deque<Runnable> q = QUEUES.get(level.method_27983());
        return q == null ? 0 : q.size();
    }

    /** Drain up to {@code tickSpreadThreshold} jobs in the given level. */
    public static void tick(class_3218 level) {
        Deque<Runnable> q = QUEUES.get(level.method_27983());
        if (q == null || q.isEmpty()) return;
        // Clamped to at least 1, so a threshold of 0 or below still makes progress each tick.
        int budget = Math.max(1, ConfigManager.get().tickSpreadThreshold);
        // The whole batch runs with the replaying flag set, so blocks written by jobs are not
        // recorded as new edits.
        TilingCore.runReplaying(() -> {
            for (int i = 0; i < budget; i++) {
                Runnable job = q.poll();
                // An empty queue ends the batch early.
                if (job == null) return;
                // Only Exception is caught. An Error escapes, ends the batch and leaves the
                // remaining jobs queued.
                try {
                    job.run();
                } catch (Exception ex) {
                    // Don't poison the rest of the queue with a single failing chunk.
                    WorldCopiesMe.LOGGER.warn("Copy job failed", ex);
                }
            }
        });
    }

    public static void clearAll() { QUEUES.clear(); }
}
