// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a Gson JsonObject.
package com.mojang.serialization;

import java.util.function.*;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract void encode(A value, JsonObject into);

    public abstract A decode(JsonObject from);

    public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override public void encode(A value, JsonObject into) { encoder.accept(value, into); }
            @Override public A decode(JsonObject from) { return decoder.apply(from); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>((record, into) -> encode(getter.apply(record), into), this::decode);
    }

    /**
     * Non-object input throws here; DataFixerUpper's codec reports an error result instead.
     */
    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            encode(value, json);
            return json;
        }, json -> decode(json.getAsJsonObject()));
    }
}
