/*
 * A loot-table condition that passes only when the loot context holds an integer for the
 * configured parameter and the configured IntRange accepts it. The nested Serializer reads and
 * writes it as JSON under the keys "range" and "paramResourceKey", and inRange wraps construction
 * in a builder for loot tables built in code.
 */
package alrira.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

import alrira.init.LootItemConditionRegistry;

public class LootParamInRange implements LootItemCondition {

    public static final LootItemConditionType LOOT_PARAM_IN_RANGE = new LootItemConditionType(new LootParamInRange.Serializer());

    final IntRange range;
    final LootContextParam<Integer> param;

    LootParamInRange(IntRange range, LootContextParam<Integer> param) {
        this.range = range;
        this.param = param;
    }

    public LootItemConditionType m_7940_() {
        return LootItemConditionRegistry.LOOT_PARAM_IN_RANGE_CONDTION.get();
    }

    @Override
    public boolean test(LootContext lootContext) {
        // An absent parameter makes the condition fail at once and is never passed to the range
        // check; otherwise the result is whatever range.m_165028_ gives for this context and
        // value.
        Integer value = lootContext.m_78953_(this.param);
        if (value == null) {
            return false;
        } else {
            return this.range.m_165028_(lootContext, value);
        }
    }


    /**
     * Each build of the returned builder makes a new condition over the same range and parameter.
     */
    public static LootItemCondition.Builder inRange(IntRange range, LootContextParam<Integer> param) {
        return () -> {
            return new LootParamInRange(range, param);
        };
    }


    public static class Serializer implements net.minecraft.world.level.storage.loot.Serializer<LootParamInRange> {

        public void m_6170_(JsonObject jsonObject, LootParamInRange lootParamInRange, JsonSerializationContext jsonSerializationContext) {
            // The keys written here must match the ones m_7561_ reads back, or a round trip loses
            // the range or parameter.
            jsonObject.add("range", (new IntRange.Serializer()).serialize(lootParamInRange.range, IntRange.class, jsonSerializationContext));
            jsonObject.add("paramResourceKey", (new ResourceLocation.Serializer()).serialize(lootParamInRange.param.m_81284_(), ResourceLocation.class, jsonSerializationContext));
        }

        public LootParamInRange m_7561_(JsonObject jsonObject, JsonDeserializationContext jsonDeserializationContext) {

            IntRange range = (new IntRange.Serializer()).deserialize(jsonObject.get("range"), IntRange.class, jsonDeserializationContext);
            ResourceLocation resourceLoc = (new ResourceLocation.Serializer()).deserialize(jsonObject.get("paramResourceKey"), ResourceLocation.class, jsonDeserializationContext);
            // When the stored key equals the satisfaction parameter's key, the existing
            // LootContextParams constant is reused; any other key gets a new LootContextParam
            // object built from that key.
            LootContextParam<Integer> param = LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION.m_81284_().equals(resourceLoc)
                    ? LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION : new LootContextParam<>(resourceLoc);
            
            return new LootParamInRange(range, param);
        }
    }
}
