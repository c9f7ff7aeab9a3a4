/*
 * Declares two creative-mode tabs under the "alrira" namespace through a deferred register, with
 * each tab built lazily by a supplier. Each supplier passes a fixed list of ItemRegistry entries
 * to the tab's output callback, so the tabs depend on those items being registered first. Every
 * item lookup sits inside a lambda, so it runs only when the tab is built or filled, not when the
 * class loads.
 */
package alrira.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeModeTabRegistry {
    /**
     * Entries on this register take effect only once TABS is registered with the mod event bus;
     * each id below is combined with "alrira" to form the tab's registry name.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "alrira");

    /**
     * The icon and the contents are nested lambdas, so the ItemRegistry get() calls are deferred;
     * calling get() during field initialisation would fail, because RegistryObject.get throws
     * before its entry exists.
     */
    public static final RegistryObject<CreativeModeTab> TAVERN_BLOCKS_TAB = TABS.register("tavern_blocks_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("tavern_blocks_tab.tab_title"))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(() -> ItemRegistry.KEG_BLOCK_ITEM.get().m_7968_()).m_257501_((parameters, pOutput)
                            -> {
                        // Items are passed to pOutput one call at a time in the order written,
                        // seven block items in all.
                        pOutput.m_246326_(ItemRegistry.GRILL_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.KEG_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.COFFEE_MACHINE_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.DISTILLERY_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.CHAIR_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.ANCHOR_BLOCK_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.TAVERN_SIGN_BLOCK_ITEM.get());
                                    }).m_257652_());

    /**
     * Uses the same withTabsBefore anchor as the block tab; BEER_ITEM serves as the icon and is
     * also listed as an entry.
     */
    public static final RegistryObject<CreativeModeTab> TAVERN_ITEMS_TAB = TABS.register("tavern_items_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("tavern_items_tab.tab_title"))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(() -> ItemRegistry.BEER_ITEM.get().m_7968_()).m_257501_((parameters, pOutput)
                            -> {
                        // Sixteen entries are passed in the order written; the blank lines between
                        // groups have no effect on the listing.
                        pOutput.m_246326_(ItemRegistry.ROAST_BEEF.get());
                        pOutput.m_246326_(ItemRegistry.BACON.get());
                        pOutput.m_246326_(ItemRegistry.SAND_CAKE_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.LAVA_CHICKEN.get());
                        pOutput.m_246326_(ItemRegistry.MONSTER_CAKE_ITEM.get());

                        pOutput.m_246326_(ItemRegistry.MEAD_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.BEER_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.FIREBALL_WHISKEY_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.HERB_LIQUOR.get());

                        pOutput.m_246326_(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.HOT_CHOCOLATE_ITEM.get());
                        pOutput.m_246326_(ItemRegistry.HONEY_MILK_ITEM.get());

                        pOutput.m_246326_(ItemRegistry.HOT_MILK_ITEM.get());

                        pOutput.m_246326_(ItemRegistry.HOP.get());
                        pOutput.m_246326_(ItemRegistry.HOP_SEEDS.get());
                        pOutput.m_246326_(ItemRegistry.TAVERN_GUIDE_BOOK.get());

                    }).m_257652_());

}
