/*
 * Static per-dimension registry of loaded chunk positions, filled through add and remove and read
 * through contains, count and snapshot.
 */
package org.example.worldcopiesme.tiling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/**
 * Per-dimension registry of currently-loaded chunks.
 *
 * <p>The tiling code reads a snapshot to enumerate tiling targets.
 */
public final class LoadedChunks {
    /**
     * Keyed by method_27983; LinkedHashSet keeps insertion order for snapshots and collapses
     * duplicate adds into one entry.
     */
    private static final Map<class_5321<class_1937>, Set<class_1923>> CHUNKS = new HashMap<>();

    private LoadedChunks() {}

    public static void add(class_3218 level, class_1923 pos) {
        CHUNKS.computeIfAbsent(level.method_27983(), k -> new LinkedHashSet<>()).add(pos);
    }

    public static void remove(class_3218 level, class_1923 pos) {
        Set<class_1923> s = CHUNKS.get(level.method_27983());
        // Removing from an unseen dimension does nothing; emptied sets stay in the map.
        if (s != null) s.remove(pos);
    }

    public static boolean contains(class_3218 level, class_1923 pos) {
        Set<class_1923> s = CHUNKS.get(level.method_27983());
        return s != null && s.contains(pos);
    }

    public static int count(class_3218 level) {
        Set<class_1923> s = CHUNKS.get(level.method_27983());
        return s == null ? 0 : s.size();
    }

    public static List<class_1923> snapshot(class_3218 level) {
        Set<class_1923> s = CHUNKS.get(level.method_27983());
        // Returns a copy, so callers can iterate while chunks are added or removed; an unseen
        // dimension yields an immutable empty list.
        return s == null ? List.of() : new ArrayList<>(s);
    }

    public static void clearAll() { CHUNKS.clear(); }
}
