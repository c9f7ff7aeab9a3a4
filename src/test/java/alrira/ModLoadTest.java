/*
 * Checks that loading the mod for the client side registers every object and binds its client
 * views. The single test calls the loader once and then reads the public fields of ten registry
 * classes by reflection, resolving and counting each RegistryObject. It then checks attributes,
 * creative tab contents and the screen, render layer, entity renderer and block entity renderer
 * maps. Every later check needs the load call to run first, because the holders and maps are only
 * read after it.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import alrira.init.BlockRegistry;
import alrira.init.CreativeModeTabRegistry;
import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.init.LootItemConditionRegistry;
import alrira.init.LootItemFunctionRegistry;
import alrira.init.MemoryModuleRegistry;
import alrira.init.MenuRegistry;
import alrira.init.POIRegistry;
import alrira.init.SoundRegistry;

import standin.ModLoader;

class ModLoadTest {
    @Test
    void loadingRegistersEverythingAndTheClientBindsItsViews() throws Exception {
        // Loading with Dist.CLIENT is what lets the client-only bindings checked at the end be
        // present at all.
        ModLoader.load(Dist.CLIENT);

        int resolved = 0;
        for (Class<?> registry : List.of(BlockRegistry.class, ItemRegistry.class, EntityRegistry.class, MenuRegistry.class,
                CreativeModeTabRegistry.class, POIRegistry.class, MemoryModuleRegistry.class, LootItemFunctionRegistry.class,
                LootItemConditionRegistry.class, SoundRegistry.class)) {
            // getFields returns only public fields, inherited ones included, and field.get(null)
            // reads each one as static, so a public instance field here would throw rather than be
            // skipped.
            for (Field field : registry.getFields()) {
                // Public fields of any other type fall through the pattern match and are neither
                // resolved nor counted.
                if (field.get(null) instanceof RegistryObject<?> object) {
                    assertNotNull(object.get(), field.getName());
                    // Each resolved holder adds one, and the breakdown below sums as
                    // 8+23+6+7+3+2+2+21+2+1+1 = 76, so any added or removed registration changes
                    // the expected total.
                    resolved++;
                }
            }
        }
        // 8 blocks, 23 items, 6 block entity types, 7 entity types, 3 menus, 2 tabs, 2 POI types, 21 memories, 2 functions, 1 condition, 1 sound
        assertEquals(76, resolved);

        for (var visitor : List.of(EntityRegistry.TAVERN_VILLAGER, EntityRegistry.TAVERN_ZOMBIE, EntityRegistry.TAVERN_SKELETON,
                EntityRegistry.TAVERN_WITCH, EntityRegistry.TAVERN_EVOKER, EntityRegistry.TAVERN_CREEPER)) {
            // Each of the six visitor types must get a non-null answer from DefaultAttributes once
            // loading is done.
            assertNotNull(DefaultAttributes.m_22297_(visitor.get()));
        }

        // Only membership in the tab's item list is checked, so the order and the number of other
        // entries are free to change.
        List<ItemStack> items = CreativeModeTabRegistry.TAVERN_ITEMS_TAB.get().m_261235_();
        assertTrue(items.stream().anyMatch(stack -> stack.m_150930_(ItemRegistry.TAVERN_GUIDE_BOOK.get())));
        assertTrue(items.stream().anyMatch(stack -> stack.m_150930_(ItemRegistry.BEER_ITEM.get())));
        assertTrue(CreativeModeTabRegistry.TAVERN_BLOCKS_TAB.get().m_261235_().stream()
                .anyMatch(stack -> stack.m_150930_(ItemRegistry.KEG_BLOCK_ITEM.get())));

        // All three menu types must have a screen factory bound, otherwise opening those menus on
        // the client would have no screen.
        assertTrue(MenuScreens.SCREENS.keySet().containsAll(List.of(MenuRegistry.KEG_MENU.get(), MenuRegistry.DISTILLERY_MENU.get(),
                MenuRegistry.COFFEE_MACHINE_MENU.get())));
        // The hop crop is the only block whose render layer is checked.
        assertTrue(ItemBlockRenderTypes.LAYERS.containsKey(BlockRegistry.HOP_CROP.get()));
        assertTrue(EntityRenderers.PROVIDERS.keySet().containsAll(List.of(EntityRegistry.SEAT.get(), EntityRegistry.TAVERN_VILLAGER.get(),
                EntityRegistry.TAVERN_ZOMBIE.get(), EntityRegistry.TAVERN_SKELETON.get(), EntityRegistry.TAVERN_WITCH.get(),
                EntityRegistry.TAVERN_EVOKER.get(), EntityRegistry.TAVERN_CREEPER.get())));
        // The grill's block entity type is the only one checked for a renderer.
        assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(EntityRegistry.GRILL_BLOCK_ENTITY.get()));
    }
}
