/*
 * Registers one custom loot condition type, alrira:loot_param_in_range_condition, whose JSON
 * reading and writing is handed to LootParamInRange.Serializer. Loot tables can name it only after
 * LOOT_CONDITIONS is attached to the mod event bus.
 */
package alrira.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import alrira.util.LootParamInRange;

@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class LootItemConditionRegistry {
    public static final DeferredRegister<LootItemConditionType> LOOT_CONDITIONS = DeferredRegister.create(
            Registries.f_256976_, "alrira");
    
    public static final RegistryObject<LootItemConditionType> LOOT_PARAM_IN_RANGE_CONDTION
            = LOOT_CONDITIONS.register("loot_param_in_range_condition",
            () -> new LootItemConditionType(new LootParamInRange.Serializer()));
}
