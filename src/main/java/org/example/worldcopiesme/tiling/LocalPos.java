/*
 * Chunk-local coordinate record used as an edit-map key, serialized by its Codec as three int
 * fields named x, y and z.
 */
package org.example.worldcopiesme.tiling;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;

/**
 * Serializable chunk-local coordinate. X/Z are always within {@code [0..15]}; Y is kept as-is.
 */
public record LocalPos(int x, int y, int z) {
    public static final Codec<LocalPos> CODEC =
            RecordCodecBuilder.create(i -> i.group(
                    Codec.INT.fieldOf("x").forGetter(LocalPos::x),
                    Codec.INT.fieldOf("y").forGetter(LocalPos::y),
                    Codec.INT.fieldOf("z").forGetter(LocalPos::z)
            ).apply(i, LocalPos::new));

    public static LocalPos of(class_2338 pos) {
        // Masking with 0xF keeps the low four bits, so negatives wrap: x = -1 gives 15 and x = 17
        // gives 1. Y is copied unchanged.
        return new LocalPos(pos.method_10263() & 0xF, pos.method_10264(), pos.method_10260() & 0xF);
    }
}
