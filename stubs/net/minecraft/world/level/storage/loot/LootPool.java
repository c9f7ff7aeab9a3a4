// Stand-in for Minecraft's LootPool.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public record LootPool(NumberProvider rolls, List<LootPoolSingletonContainer> entries, LootItemCondition[] conditions) {
    public static Builder m_79043_() {
        return new Builder();
    }

    void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return;
            }
        }
        int total = entries.stream().mapToInt(LootPoolSingletonContainer::getWeight).sum();
        RandomSource random = context.m_230907_();
        // Rolls here ignore bonus rolls and luck, and entry weights are fixed; Minecraft's pool
        // adds bonus rolls scaled by luck and adjusts weights by quality.
        for (int roll = rolls.getInt(context); roll > 0 && total > 0; roll--) {
            int pick = random.m_188503_(total);
            for (LootPoolSingletonContainer entry : entries) {
                pick -= entry.getWeight();
                if (pick < 0) {
                    entry.createItem(output, context);
                    break;
                }
            }
        }
    }

    static LootPool fromJson(JsonObject json, LootTable.JsonContext context) {
        List<LootPoolSingletonContainer> entries = new ArrayList<>();
        for (JsonElement entry : json.getAsJsonArray("entries")) {
            entries.add(LootPoolSingletonContainer.fromJson(entry.getAsJsonObject(), context));
        }
        JsonArray conditions = json.getAsJsonArray("conditions");
        return new LootPool(json.has("rolls") ? NumberProvider.fromJson(json.get("rolls")) : UniformGenerator.m_165780_(1, 1),
                entries, LootItemConditionType.fromJson(conditions, context));
    }

    public static class Builder {
        private final List<LootPoolSingletonContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            // Only singleton entries fit this cast, while Minecraft's pool accepts any entry
            // container.
            entries.add((LootPoolSingletonContainer) entry.build());
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(UniformGenerator.m_165780_(1, 1), List.copyOf(entries), conditions.toArray(new LootItemCondition[0]));
        }
    }
}
