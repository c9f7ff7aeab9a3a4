// Stand-in for Minecraft's ByIdMap.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

/**
 * Unlike Minecraft, ids are not checked to be unique and gapless; a gap gives null.
 */
public final class ByIdMap {
    private ByIdMap() {
    }

    public static <T> IntFunction<T> m_262839_(ToIntFunction<T> idOf, T[] values, OutOfBoundsStrategy strategy) {
        Object[] byId = new Object[values.length];
        for (T value : values) {
            byId[idOf.applyAsInt(value)] = value;
        }
        return id -> {
            int n = byId.length;
            int i = id >= 0 && id < n ? id : switch (strategy) {
                case ZERO -> 0;
                case WRAP -> Math.floorMod(id, n);
                case CLAMP -> id < 0 ? 0 : n - 1;
            };
            @SuppressWarnings("unchecked")
            T value = (T) byId[i];
            return value;
        };
    }

    public enum OutOfBoundsStrategy {
        ZERO, WRAP, CLAMP
    }
}
