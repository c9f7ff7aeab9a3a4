// Stand-in for Minecraft's LootContextParamSet.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps only required parameters; Minecraft's set also tracks optional ones.
 */
public record LootContextParamSet(Set<LootContextParam<?>> required) {
    public static Builder m_165477_() {
        return new Builder();
    }

    public static class Builder {
        private final Set<LootContextParam<?>> required = new HashSet<>();

        public Builder m_81406_(LootContextParam<?> param) {
            required.add(param);
            return this;
        }

        public LootContextParamSet m_81405_() {
            return new LootContextParamSet(Set.copyOf(required));
        }
    }
}
