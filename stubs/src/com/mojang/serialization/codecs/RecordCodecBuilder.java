// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec made from its fields' codecs.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.*;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.*;
import com.mojang.serialization.*;

/** Fields of the record O: written from O, read back as F. */
public record RecordCodecBuilder<O, F>(BiConsumer<O, JsonObject> encoder, Function<JsonObject, F> decoder)
        implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> implements K1 {}

    private static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) { return (RecordCodecBuilder<O, F>) app; }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return MapCodec.of(record.encoder, record.decoder).codec();
    }

    public static final class Instance<O> implements Applicative<Mu<O>, Instance<O>> {
        /**
         * Only groups of two or three exist; DataFixerUpper's Instance offers up to sixteen.
         */
        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) { return new Products.P2<>(t1, t2); }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        @Override
        public <R> App<Mu<O>, R> combine(List<? extends App<Mu<O>, ?>> apps, Function<Object[], R> function) {
            List<RecordCodecBuilder<O, ?>> fields = apps.stream().<RecordCodecBuilder<O, ?>>map(RecordCodecBuilder::unbox).toList();
            // The first failing field throws, ending the decode; DataFixerUpper returns errors as
            // a DataResult.
            return new RecordCodecBuilder<O, R>((record, into) -> fields.forEach(field -> field.encoder.accept(record, into)),
                from -> function.apply(fields.stream().map(field -> field.decoder.apply(from)).toArray()));
        }
    }
}
