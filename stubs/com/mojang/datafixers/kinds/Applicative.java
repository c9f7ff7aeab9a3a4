// Stand-in for DataFixerUpper's Applicative.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    <R> App<F, R> lift(Function<Object[], R> fn, List<App<F, ?>> args);

    interface Mu extends K1 {
    }
}
