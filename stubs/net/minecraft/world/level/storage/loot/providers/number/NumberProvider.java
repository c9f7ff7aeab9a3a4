// Stand-in for Minecraft's NumberProvider.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    int getInt(LootContext context);

    JsonElement toJson();

    static NumberProvider fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) {
            return UniformGenerator.m_165780_(json.getAsFloat(), json.getAsFloat());
        }
        JsonObject object = json.getAsJsonObject();
        // The type field is ignored, and only constant and uniform shapes are recognized.
        if (object.has("value")) {
            return fromJson(object.get("value"));
        }
        return UniformGenerator.m_165780_(object.get("min").getAsFloat(), object.get("max").getAsFloat());
    }
}
