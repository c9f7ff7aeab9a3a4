// Stand-in for Minecraft's LootContextUser.
package net.minecraft.world.level.storage.loot;

import java.util.Set;

import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public interface LootContextUser {
    default Set<LootContextParam<?>> m_6231_() {
        return Set.of();
    }
}
