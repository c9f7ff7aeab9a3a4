/*
 * Entry point of the mod. Its constructor takes the mod event bus and attaches each deferred
 * register to it, so the blocks, items, entities, menus, tabs, points of interest, memory types,
 * loot functions, loot conditions and sounds are registered when the game builds its registries.
 * LOGGER and key are shared helpers for the rest of the mod.
 */
package alrira;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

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

/**
 * MODID must match the mod id declared in the mod's metadata; several registers and tags write the
 * same string out as a literal.
 */
@Mod(TavernMod.MODID)
public class TavernMod {
    public static final String MODID = "alrira";
    public static final Logger LOGGER = LogUtils.getLogger();

    public TavernMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        BlockRegistry.BLOCKS.register(modEventBus);
        ItemRegistry.ITEMS.register(modEventBus);
        EntityRegistry.BLOCK_ENTITIES.register(modEventBus);
        EntityRegistry.ENTITIES.register(modEventBus);
        MenuRegistry.MENUS.register(modEventBus);
        CreativeModeTabRegistry.TABS.register(modEventBus);
        POIRegistry.POI_TYPES.register(modEventBus);
        MemoryModuleRegistry.MEMORY_MODULE_TYPES.register(modEventBus);
        LootItemFunctionRegistry.LOOT_FUNCTIONS.register(modEventBus);
        LootItemConditionRegistry.LOOT_CONDITIONS.register(modEventBus);
        SoundRegistry.SOUND_EVENTS.register(modEventBus);
    }

    // a key in the mod's namespace, for NBT keys and profiler sections
    public static String key(String name) {
        // For example, key("seat") gives "alrira:seat".
        return MODID + ":" + name;
    }
}
