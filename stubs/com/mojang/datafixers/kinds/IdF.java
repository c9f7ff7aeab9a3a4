// Stand-in for DataFixerUpper's IdF.
package com.mojang.datafixers.kinds;

public final class IdF {
    public static final class Mu implements K1 {
    }
}
