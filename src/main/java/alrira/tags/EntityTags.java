/*
 * Keys for entity type tags in the mod's namespace: one for tavern mobs in general and one each
 * for the overworld, the Nether and the End.
 */
package alrira.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class EntityTags {
    /**
     * A key only names the tag; its members come from data pack tag files.
     */
    public static final TagKey<EntityType<?>> TAVERN_MOB = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("alrira", "tavern_mob"));
    public static final TagKey<EntityType<?>> TAVERN_OVERWORLD_MOB = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("alrira", "tavern_overworld_mob"));
    public static final TagKey<EntityType<?>> TAVERN_NETHER_MOB = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("alrira", "tavern_nether_mob"));
    public static final TagKey<EntityType<?>> TAVERN_END_MOB = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("alrira", "tavern_end_mob"));
}
