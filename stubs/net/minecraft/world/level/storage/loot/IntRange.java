// Stand-in for Minecraft's IntRange.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

// bounds that are null are open
public record IntRange(Integer min, Integer max) {
    public static IntRange m_165009_(int value) {
        return new IntRange(value, value);
    }

    public static IntRange m_165026_(int min) {
        return new IntRange(min, null);
    }

    /**
     * The context is ignored here because the bounds are fixed integers; Minecraft's IntRange
     * holds number providers that it evaluates against the context.
     */
    public boolean m_165028_(LootContext context, int value) {
        return (min == null || value >= min) && (max == null || value <= max);
    }

    public static class Serializer implements JsonDeserializer<IntRange>, JsonSerializer<IntRange> {
        @Override
        public IntRange deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json.isJsonPrimitive()) {
                return m_165009_(json.getAsInt());
            }
            JsonObject object = json.getAsJsonObject();
            return new IntRange(object.has("min") ? object.get("min").getAsInt() : null, object.has("max") ? object.get("max").getAsInt() : null);
        }

        @Override
        public JsonElement serialize(IntRange range, Type type, JsonSerializationContext context) {
            if (range.min != null && range.min.equals(range.max)) {
                return new JsonPrimitive(range.min);
            }
            JsonObject object = new JsonObject();
            if (range.min != null) {
                object.addProperty("min", range.min);
            }
            if (range.max != null) {
                object.addProperty("max", range.max);
            }
            return object;
        }
    }
}
