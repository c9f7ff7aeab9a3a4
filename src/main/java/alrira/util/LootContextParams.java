/*
 * Declares one Integer loot context parameter under the id alrira satisfaction, for loot code to
 * read.
 */
package alrira.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContextParams {

    public static final LootContextParam<Integer> LOOT_CONTEXT_PARAM_SATISFACTION = new LootContextParam<>(new ResourceLocation("alrira", "satisfaction"));

}
