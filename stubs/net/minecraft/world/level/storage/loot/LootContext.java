// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public record LootContext(LootParams params, RandomSource m_230907_) {
    public <T> T m_78953_(LootContextParam<T> param) {
        return params.getParamOrNull(param);
    }
}
