package org.example.worldcopiesme.persistence;

import com.mojang.serialization.Codec;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_3218;

import org.example.worldcopiesme.tiling.EditMap;

/**
 * Per-dimension SavedData accessor.
 *
 * <p>Loads/saves through {@link EditMap} (which owns the Codec), stored under the
 * {@code worldcopiesme_edits} id.
 *
 * <p>{@link class_10741} - the Codec-driven saved-state type.
 */
public class TilingState extends class_18 {
    private static final String ID = "worldcopiesme_edits";

    private final EditMap map;

    /**
     * Passed to TYPE as the factory for a fresh state, which starts with an empty map.
     */
    public TilingState() { this(new EditMap()); }

    private TilingState(EditMap map) {
        this.map = map;
    }

    public EditMap map() { return map; }

    /**
     * The map is stored under a single "edits" field wrapping EditMap.CODEC. Decoding builds a new
     * TilingState around the decoded map.
     */
    private static final Codec<TilingState> CODEC =
            EditMap.CODEC.fieldOf("edits")
                    .codec()
                    .xmap(TilingState::new, TilingState::map);

    public static final class_10741<TilingState> TYPE =
            new class_10741<>(ID, TilingState::new, CODEC, null);

    public static TilingState get(class_3218 level) {
        return level.method_17983().method_17924(TYPE);
    }
}
