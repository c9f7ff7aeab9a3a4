/*
 * Item tag keys in the mod's namespace, filled by ItemTagProvider; the field names differ from the
 * paths, so DRINK_TAG is alrira:drinks and FOOD_TAG is alrira:foods.
 */
package alrira.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> DRINK_TAG = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("alrira", "drinks"));
    public static final TagKey<Item> FOOD_TAG = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("alrira", "foods"));
    public static final TagKey<Item> NEUTRAL_FOOD_DRINK_TAG = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("alrira", "neutral_food_drinks"));
}
