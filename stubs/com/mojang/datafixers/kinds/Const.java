// Stand-in for DataFixerUpper's Const.
package com.mojang.datafixers.kinds;

public final class Const {
    public static final class Mu<C> implements K1 {
    }
}
