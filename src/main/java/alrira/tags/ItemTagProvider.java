/*
 * Data generator for the mod's three item tags. The neutral tag holds only the mod's thirteen
 * drinks and dishes. The drink and food tags split the same mod items between them and add vanilla
 * items, so a new drink or dish must be added to two lists.
 */
package alrira.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

import alrira.init.ItemRegistry;

public class ItemTagProvider extends ItemTagsProvider {
    /**
     * The block tag lookup is handed to the parent, which needs it for copying block tags into
     * item tags.
     */
    public ItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        // The namespace matches TavernMod.MODID and is written out again here.
        super(output, lookupProvider, blockTags, "alrira", existingFileHelper);
    }

    /**
     * The drink tag has the eight mod drinks plus one vanilla item; the food tag has the five mod
     * dishes plus ten vanilla items.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // the tavern's own drinks and dishes
        this.m_206424_(ItemTags.NEUTRAL_FOOD_DRINK_TAG).m_255179_(ItemRegistry.BEER_ITEM.get(), ItemRegistry.MEAD_ITEM.get(),
                ItemRegistry.FIREBALL_WHISKEY_ITEM.get(), ItemRegistry.HERB_LIQUOR.get(), ItemRegistry.GUNPOWDER_COFFEE_ITEM.get(),
                ItemRegistry.HOT_CHOCOLATE_ITEM.get(), ItemRegistry.HOT_MILK_ITEM.get(), ItemRegistry.HONEY_MILK_ITEM.get(),
                ItemRegistry.ROAST_BEEF.get(), ItemRegistry.BACON.get(), ItemRegistry.LAVA_CHICKEN.get(),
                ItemRegistry.MONSTER_CAKE_ITEM.get(), ItemRegistry.SAND_CAKE_ITEM.get());

        // drinks: the tavern's own and the vanilla ones visitors ask for
        this.m_206424_(ItemTags.DRINK_TAG).m_255179_(ItemRegistry.BEER_ITEM.get(), ItemRegistry.MEAD_ITEM.get(),
                ItemRegistry.FIREBALL_WHISKEY_ITEM.get(), ItemRegistry.HERB_LIQUOR.get(), ItemRegistry.GUNPOWDER_COFFEE_ITEM.get(),
                ItemRegistry.HOT_CHOCOLATE_ITEM.get(), ItemRegistry.HOT_MILK_ITEM.get(), ItemRegistry.HONEY_MILK_ITEM.get(),
                Items.f_42455_);

        // food: the tavern's own dishes and the vanilla ones visitors ask for
        this.m_206424_(ItemTags.FOOD_TAG).m_255179_(ItemRegistry.ROAST_BEEF.get(), ItemRegistry.BACON.get(),
                ItemRegistry.LAVA_CHICKEN.get(), ItemRegistry.MONSTER_CAKE_ITEM.get(), ItemRegistry.SAND_CAKE_ITEM.get(),
                Items.f_42485_, Items.f_42579_, Items.f_42581_, Items.f_42658_, Items.f_42697_, Items.f_42583_,
                Items.f_42580_, Items.f_42486_, Items.f_42572_, Items.f_42592_);
    }
}
