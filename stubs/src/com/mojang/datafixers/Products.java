// Stand-in for DataFixerUpper's Products: the groups of 2 and 3 record fields.
package com.mojang.datafixers;

import java.util.List;
import java.util.function.BiFunction;

import com.mojang.datafixers.kinds.*;
import com.mojang.datafixers.util.Function3;

@SuppressWarnings("unchecked")
public interface Products {
    /**
     * DataFixerUpper's P2 also has and() to grow the group; this one lacks it.
     */
    record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
            return instance.combine(List.of(t1, t2), v -> function.apply((T1) v[0], (T2) v[1]));
        }
    }

    record P3<F extends K1, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> function) {
            return instance.combine(List.of(t1, t2, t3), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }
    }
}
