/*
 * Block tag keys in the mod's namespace, filled by BlockTagProvider; a key on its own does not
 * create the tag.
 */
package alrira.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> TAVERN_WORK_STATION = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("alrira", "tavern_work_station"));
    public static final TagKey<Block> TAVERN_CHAIR = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("alrira", "tavern_chair"));
    public static final TagKey<Block> TAVERN_SIGN = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("alrira", "tavern_sign"));
}
