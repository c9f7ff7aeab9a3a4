/*
 * Enchants a loot stack with a strength taken from an integer satisfaction value in the loot
 * context. The Builder creates instances that carry the conditions gathered by its parent builder,
 * and the Serializer rebuilds them from JSON. Conditions are the only state, since the function
 * has no fields of its own. The function type comes from LootItemFunctionRegistry, and the
 * satisfaction parameter is declared as the context value the function reads.
 */
package alrira.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Set;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import alrira.init.LootItemFunctionRegistry;
import alrira.util.LootContextParams;

public class TavernEnchantFunction extends LootItemConditionalFunction {
    TavernEnchantFunction(LootItemCondition[] lootItemConditions) {
        super(lootItemConditions);
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return LootItemFunctionRegistry.TAVERN_ENCHANT_FUNCTION.get();
    }

    @Override
    public Set<LootContextParam<?>> m_6231_() {
        // Lists the satisfaction parameter so the loot system knows this function reads it.
        return Set.of(LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION);
    }

    @Override
    public ItemStack m_7372_(ItemStack stack, LootContext lootContext) {
        RandomSource random = lootContext.m_230907_();
        Integer satisfaction = lootContext.m_78953_(LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION);
        // A missing, zero or negative satisfaction returns the stack untouched. For example,
        // satisfaction 3 gives 15 levels with no treasure, and satisfaction 7 gives 35 levels with
        // treasure allowed.
        if(satisfaction != null && satisfaction > 0){
            boolean treasure = satisfaction >= 7;
            int levels = satisfaction * 5;
            return EnchantmentHelper.m_220292_(random, stack, levels, treasure);
        }
        return stack;
    }

    public static TavernEnchantFunction.Builder tavernEnchant(){
        return new TavernEnchantFunction.Builder();
    }

    public static class Builder extends LootItemConditionalFunction.Builder<TavernEnchantFunction.Builder>{
        @Override
        protected TavernEnchantFunction.Builder m_6477_(){
            // Returning this keeps chained builder calls typed as this Builder.
            return this;
        }

        @Override
        public LootItemFunction m_7453_(){
            return new TavernEnchantFunction(this.m_80699_());
        }
    }

    public static class Serializer extends LootItemConditionalFunction.Serializer<TavernEnchantFunction> {
        @Override
        public void m_6170_(JsonObject jsonObject, TavernEnchantFunction tavernEnchantFunction, JsonSerializationContext jsonSerializationContext){
            // Only the inherited conditions are written, because the function has no other fields.
            super.m_6170_(jsonObject, tavernEnchantFunction, jsonSerializationContext);
        }

        @Override
        public TavernEnchantFunction m_6821_(JsonObject jsonObject, JsonDeserializationContext jsonDeserializationContext, LootItemCondition[] lootItemConditions){
            // Only the parsed conditions are needed to rebuild the function.
            return new TavernEnchantFunction(lootItemConditions);
        }

    }
}
