// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13103_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("doors"));
    public static final TagKey<Block> f_13036_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("trapdoors"));

    private BlockTags() {
    }
}
