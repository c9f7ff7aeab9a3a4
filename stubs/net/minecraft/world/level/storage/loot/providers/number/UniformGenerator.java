// Stand-in for Minecraft's UniformGenerator.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.world.level.storage.loot.LootContext;

// a whole number drawn uniformly from [min, max] (rounded); min == max is a constant and writes as a plain number
public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator m_165780_(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public int getInt(LootContext context) {
        int low = Math.round(min);
        int high = Math.round(max);
        return high <= low ? low : low + context.m_230907_().m_188503_(high - low + 1);
    }

    @Override
    public JsonElement toJson() {
        // Minecraft's writes an object even when min equals max.
        if (min == max) {
            return new JsonPrimitive(min);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:uniform");
        json.addProperty("min", min);
        json.addProperty("max", max);
        return json;
    }
}
