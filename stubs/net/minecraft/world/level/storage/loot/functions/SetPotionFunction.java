// Stand-in for Minecraft's SetPotionFunction.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class SetPotionFunction extends LootItemConditionalFunction {
    public static final LootItemFunctionType TYPE = BuiltInRegistries.LOOT_FUNCTION_TYPE.register(
            new ResourceLocation("minecraft", "set_potion"), new LootItemFunctionType(new Serializer()));
    private final Potion potion;

    SetPotionFunction(LootItemCondition[] conditions, Potion potion) {
        super(conditions);
        this.potion = potion;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return TYPE;
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        return PotionUtils.m_43549_(stack, potion);
    }

    public static LootItemConditionalFunction.Builder<?> m_193075_(Potion potion) {
        return m_80683_(conditions -> new SetPotionFunction(conditions, potion));
    }

    static class Serializer extends LootItemConditionalFunction.Serializer<SetPotionFunction> {
        @Override
        public void m_6170_(JsonObject json, SetPotionFunction function, JsonSerializationContext context) {
            super.m_6170_(json, function, context);
            json.addProperty("id", Potions.idOf(function.potion));
        }

        @Override
        public SetPotionFunction m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions) {
            // A missing "id" throws NullPointerException here; Minecraft's reports a JSON syntax
            // error.
            return new SetPotionFunction(conditions, Potions.byId(json.get("id").getAsString()));
        }
    }
}
