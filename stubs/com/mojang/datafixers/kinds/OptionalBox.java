// Stand-in for DataFixerUpper's OptionalBox.
package com.mojang.datafixers.kinds;

public final class OptionalBox {
    public static final class Mu implements K1 {
    }
}
