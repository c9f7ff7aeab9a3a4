/*
 * Registers two loot function types in the "alrira" namespace. Each one wraps the Serializer
 * nested in its function class, so loot table JSON can refer to the function by ID and get it
 * built from its fields.
 */
package alrira.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import alrira.loot.functions.SetCustomPotionFunction;
import alrira.loot.functions.TavernEnchantFunction;

@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class LootItemFunctionRegistry {
    public static final DeferredRegister<LootItemFunctionType> LOOT_FUNCTIONS
            = DeferredRegister.create(Registries.f_257015_, "alrira");
    
    public static final RegistryObject<LootItemFunctionType> TAVERN_ENCHANT_FUNCTION
            = LOOT_FUNCTIONS.register("tavern_enchant_function", 
            () -> new LootItemFunctionType(new TavernEnchantFunction.Serializer()));
    
    /**
     * For example, a loot table entry with "function": "alrira:set_custom_potion_function" is
     * resolved through this type and parsed by SetCustomPotionFunction.Serializer.
     */
    public static final RegistryObject<LootItemFunctionType> SET_CUSTOM_POTION_FUNCTION
            = LOOT_FUNCTIONS.register("set_custom_potion_function",
            () -> new LootItemFunctionType(new SetCustomPotionFunction.Serializer()));
}
