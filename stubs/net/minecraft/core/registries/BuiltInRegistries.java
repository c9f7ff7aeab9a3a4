// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

/**
 * Only these eleven registries exist and none has a default entry, unlike Minecraft, whose block,
 * item and entity-type registries fall back to air, air and pig.
 */
public final class BuiltInRegistries {
    // every registry in the order the loader fires their registry events: blocks, items, then the rest
    public static final Map<ResourceKey<?>, MappedRegistry<?>> REGISTRIES = new LinkedHashMap<>();
    public static final MappedRegistry<Block> BLOCK = make(Registries.f_256747_);
    public static final MappedRegistry<Item> ITEM = make(Registries.f_256913_);
    public static final MappedRegistry<EntityType<?>> f_256780_ = make(Registries.f_256939_);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.key("block_entity_type"));
    public static final MappedRegistry<MenuType<?>> MENU = make(Registries.key("menu"));
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = make(Registries.key("sound_event"));
    public static final MappedRegistry<PoiType> POINT_OF_INTEREST_TYPE = make(Registries.key("point_of_interest_type"));
    public static final MappedRegistry<MemoryModuleType<?>> MEMORY_MODULE_TYPE = make(Registries.key("memory_module_type"));
    public static final MappedRegistry<LootItemFunctionType> LOOT_FUNCTION_TYPE = make(Registries.f_257015_);
    public static final MappedRegistry<LootItemConditionType> LOOT_CONDITION_TYPE = make(Registries.f_256976_);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.f_279569_);

    private static <T> MappedRegistry<T> make(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        REGISTRIES.put(key, registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) REGISTRIES.get(key);
    }
}
