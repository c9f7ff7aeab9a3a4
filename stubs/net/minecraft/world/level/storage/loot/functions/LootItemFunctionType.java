// Stand-in for Minecraft's LootItemFunctionType.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.Serializer;

public record LootItemFunctionType(Serializer<? extends LootItemFunction> serializer) {
    public static LootItemFunction fromJson(JsonObject json, JsonDeserializationContext context) {
        String id = json.get("function").getAsString();
        LootItemFunctionType type = BuiltInRegistries.LOOT_FUNCTION_TYPE.get(new ResourceLocation(id));
        if (type == null) {
            throw new JsonParseException("Unknown loot function " + id);
        }
        return type.serializer.m_7561_(json, context);
    }

    @SuppressWarnings("unchecked")
    public static JsonObject toJson(LootItemFunction function, JsonSerializationContext context) {
        LootItemFunctionType type = function.m_7162_();
        JsonObject json = new JsonObject();
        json.addProperty("function", String.valueOf(BuiltInRegistries.LOOT_FUNCTION_TYPE.getKey(type)));
        ((Serializer<LootItemFunction>) type.serializer).m_6170_(json, function, context);
        return json;
    }
}
