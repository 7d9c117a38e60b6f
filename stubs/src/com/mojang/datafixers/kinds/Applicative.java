// Stand-in for DataFixerUpper's Applicative: combines the fields of a record into one.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu> {
    /** Combines the field values, in order, into the result of {@code function}. */
    <R> App<F, R> combine(List<? extends App<F, ?>> fields, Function<Object[], R> function);
}
