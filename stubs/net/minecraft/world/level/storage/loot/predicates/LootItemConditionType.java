// Stand-in for Minecraft's LootItemConditionType.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.Serializer;

public record LootItemConditionType(Serializer<? extends LootItemCondition> serializer) {
    public static LootItemCondition[] fromJson(JsonArray array, JsonDeserializationContext context) {
        if (array == null) {
            return new LootItemCondition[0];
        }
        LootItemCondition[] conditions = new LootItemCondition[array.size()];
        for (int i = 0; i < conditions.length; i++) {
            JsonObject json = array.get(i).getAsJsonObject();
            String id = json.get("condition").getAsString();
            LootItemConditionType type = BuiltInRegistries.LOOT_CONDITION_TYPE.get(new ResourceLocation(id));
            if (type == null) {
                throw new JsonParseException("Unknown loot condition " + id);
            }
            conditions[i] = type.serializer.m_7561_(json, context);
        }
        return conditions;
    }

    @SuppressWarnings("unchecked")
    public static JsonArray toJson(LootItemCondition[] conditions, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        for (LootItemCondition condition : conditions) {
            JsonObject json = new JsonObject();
            json.addProperty("condition", String.valueOf(BuiltInRegistries.LOOT_CONDITION_TYPE.getKey(condition.m_7940_())));
            ((Serializer<LootItemCondition>) condition.m_7940_().serializer).m_6170_(json, condition, context);
            array.add(json);
        }
        return array;
    }
}
