// Stand-in for DataFixerUpper's Products.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function9;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only P1 to P4 and P9 exist here, each storing its arguments in one list without component
 * getters or and methods; DataFixerUpper's Products goes from P1 to P16 and has both.
 */
@SuppressWarnings("unchecked")
public final class Products {
    private abstract static class P<F extends K1> {
        final List<App<F, ?>> args;

        P(App<F, ?>... args) {
            this.args = List.of(args);
        }
    }

    public static final class P1<F extends K1, T1> extends P<F> {
        public P1(App<F, T1> t1) {
            super(t1);
        }

        public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> fn) {
            return instance.lift(a -> fn.apply((T1) a[0]), args);
        }
    }

    public static final class P2<F extends K1, T1, T2> extends P<F> {
        public P2(App<F, T1> t1, App<F, T2> t2) {
            super(t1, t2);
        }

        public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> fn) {
            return instance.lift(a -> fn.apply((T1) a[0], (T2) a[1]), args);
        }
    }

    public static final class P3<F extends K1, T1, T2, T3> extends P<F> {
        public P3(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
            super(t1, t2, t3);
        }

        public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> fn) {
            return instance.lift(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2]), args);
        }
    }

    public static final class P4<F extends K1, T1, T2, T3, T4> extends P<F> {
        public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
            super(t1, t2, t3, t4);
        }

        public <R> App<F, R> apply(Applicative<F, ?> instance, Function4<T1, T2, T3, T4, R> fn) {
            return instance.lift(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]), args);
        }
    }

    public static final class P9<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9> extends P<F> {
        public P9(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9) {
            super(t1, t2, t3, t4, t5, t6, t7, t8, t9);
        }

        public <R> App<F, R> apply(Applicative<F, ?> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> fn) {
            return instance.lift(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8]), args);
        }
    }
}
