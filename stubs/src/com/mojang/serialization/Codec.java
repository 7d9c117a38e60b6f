// Stand-in for DataFixerUpper's Codec: encodes to and decodes from Gson's JsonElement.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

import com.google.gson.*;
import com.mojang.serialization.codecs.PrimitiveCodec;

public interface Codec<A> {
    PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
        @Override public JsonElement encode(Integer value) { return new JsonPrimitive(value); }
        @Override public Integer decode(JsonElement json) { return json.getAsInt(); }
    };

    /**
     * Unlike DataFixerUpper, encoding targets only Gson's JsonElement and returns no DataResult.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override public JsonElement encode(A value) { return encoder.apply(value); }
            @Override public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, into) -> into.add(name, encode(value)), from -> {
            // A missing key throws here; DataFixerUpper's fieldOf gives an error DataResult
            // instead.
            if (!from.has(name)) throw new JsonParseException("No key " + name + " in " + from);
            return decode(from.get(name));
        });
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> {
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(decode(element)));
            return list;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }
}
