package org.example.worldcopiesme.tiling;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_2680;

/**
 * Mapping `localPos -> BlockState` representing the player's edits.
 *
 * <p>Sparse by design: only positions the player has explicitly touched live here. Entries
 * are removed in bulk via {@link #clear()}.
 *
 * <p>Encoded as a list of entries; the Codec is built from {@link LocalPos#CODEC} and
 * {@link class_2680#field_24734}.
 */
public final class EditMap {
    private record Entry(LocalPos pos, class_2680 state) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                LocalPos.CODEC.fieldOf("pos").forGetter(Entry::pos),
                class_2680.field_24734.fieldOf("state").forGetter(Entry::state)
        ).apply(i, Entry::new));
    }

    public static final Codec<EditMap> CODEC =
            Entry.CODEC.listOf().xmap(EditMap::fromList, EditMap::toList);

    /**
     * LinkedHashMap keeps first-insertion order, so toList encodes and forEach replays edits in
     * the order positions were first touched. Re-editing a position replaces its state but keeps
     * its slot.
     */
    private final Map<LocalPos, class_2680> edits = new LinkedHashMap<>();

    private static EditMap fromList(List<Entry> entries) {
        EditMap m = new EditMap();
        // If the list holds the same pos twice, the later entry wins.
        for (Entry e : entries) m.edits.put(e.pos(), e.state());
        return m;
    }

    private List<Entry> toList() {
        return edits.entrySet().stream().map(e -> new Entry(e.getKey(), e.getValue())).toList();
    }

    /**
     * A newer state for the same position replaces the old one.
     */
    public void put(LocalPos pos, class_2680 state) { edits.put(pos, state); }
    public void clear() { edits.clear(); }
    public int size() { return edits.size(); }
    public boolean isEmpty() { return edits.isEmpty(); }
    public void forEach(BiConsumer<LocalPos, class_2680> fn) { edits.forEach(fn); }
}
