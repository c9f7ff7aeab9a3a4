// Stand-in for Minecraft's LootItemBlockStatePropertyCondition.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemBlockStatePropertyCondition implements LootItemCondition {
    public static final LootItemConditionType TYPE = BuiltInRegistries.LOOT_CONDITION_TYPE.register(
            new ResourceLocation("minecraft", "block_state_property"), new LootItemConditionType(new JsonSerializer()));
    private final Block block;
    private final Map<String, String> properties;

    LootItemBlockStatePropertyCondition(Block block, Map<String, String> properties) {
        this.block = block;
        this.properties = properties;
    }

    @Override
    public LootItemConditionType m_7940_() {
        return TYPE;
    }

    @Override
    public boolean test(LootContext context) {
        BlockState state = context.m_78953_(LootContextParams.BLOCK_STATE);
        // Values match by their text, ignoring case, while Minecraft's condition parses each value
        // through the property and also supports ranges.
        return state != null && state.m_60713_(block) && properties.entrySet().stream().allMatch(wanted ->
                state.getValues().entrySet().stream().anyMatch(value -> value.getKey().getName().equals(wanted.getKey())
                        && String.valueOf(value.getValue()).equalsIgnoreCase(wanted.getValue())));
    }

    static class JsonSerializer implements Serializer<LootItemBlockStatePropertyCondition> {
        @Override
        public void m_6170_(JsonObject json, LootItemBlockStatePropertyCondition condition, JsonSerializationContext context) {
            json.addProperty("block", String.valueOf(BuiltInRegistries.BLOCK.getKey(condition.block)));
            JsonObject properties = new JsonObject();
            condition.properties.forEach(properties::addProperty);
            json.add("properties", properties);
        }

        @Override
        public LootItemBlockStatePropertyCondition m_7561_(JsonObject json, JsonDeserializationContext context) {
            Map<String, String> properties = new LinkedHashMap<>();
            if (json.has("properties")) {
                // Each value must be a JSON string, so the min/max range objects that Minecraft
                // accepts fail here.
                json.getAsJsonObject("properties").entrySet().forEach(e -> properties.put(e.getKey(), e.getValue().getAsString()));
            }
            return new LootItemBlockStatePropertyCondition(BuiltInRegistries.BLOCK.get(new ResourceLocation(json.get("block").getAsString())), properties);
        }
    }
}
