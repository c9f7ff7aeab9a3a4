// Stand-in for Minecraft's SetItemCountFunction.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {
    public static final LootItemFunctionType TYPE = BuiltInRegistries.LOOT_FUNCTION_TYPE.register(
            new ResourceLocation("minecraft", "set_count"), new LootItemFunctionType(new Serializer()));
    private final NumberProvider value;

    SetItemCountFunction(LootItemCondition[] conditions, NumberProvider value) {
        super(conditions);
        this.value = value;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return TYPE;
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        // The count always replaces the current one; Minecraft's function also has an add mode,
        // set by its add field, that adds to the count instead.
        stack.m_41764_(value.getInt(context));
        return stack;
    }

    public static LootItemConditionalFunction.Builder<?> m_165412_(NumberProvider value) {
        return m_80683_(conditions -> new SetItemCountFunction(conditions, value));
    }

    static class Serializer extends LootItemConditionalFunction.Serializer<SetItemCountFunction> {
        @Override
        public void m_6170_(JsonObject json, SetItemCountFunction function, JsonSerializationContext context) {
            super.m_6170_(json, function, context);
            json.add("count", function.value.toJson());
        }

        @Override
        public SetItemCountFunction m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions) {
            return new SetItemCountFunction(conditions, NumberProvider.fromJson(json.get("count")));
        }
    }
}
