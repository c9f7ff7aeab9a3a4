// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only BLOCK_STATE; Minecraft defines many more.
 */
public final class LootContextParams {
    public static final LootContextParam<BlockState> BLOCK_STATE = new LootContextParam<>(new ResourceLocation("minecraft", "block_state"));
}
