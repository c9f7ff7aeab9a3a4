// Stand-in for Minecraft's WeightedRandom.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

/**
 * Negative totals give empty and weight sums can overflow; Minecraft throws in both cases.
 */
public final class WeightedRandom {
    private WeightedRandom() {
    }

    public static int m_146312_(List<? extends WeightedEntry> entries) {
        int total = 0;
        for (WeightedEntry entry : entries) {
            total += entry.m_142631_().asInt();
        }
        return total;
    }

    public static <T extends WeightedEntry> Optional<T> m_216825_(RandomSource random, List<T> entries, int totalWeight) {
        if (totalWeight <= 0) {
            return Optional.empty();
        }
        int pick = random.m_188503_(totalWeight);
        for (T entry : entries) {
            pick -= entry.m_142631_().asInt();
            if (pick < 0) {
                return Optional.of(entry);
            }
        }
        return Optional.empty();
    }
}
