// Stand-in for Minecraft's LootPoolSingletonContainer.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    private final int weight;
    private final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, List<LootItemFunction> functions) {
        this.weight = weight;
        this.functions = functions;
    }

    public int getWeight() {
        return weight;
    }

    protected abstract ItemStack createBaseItem(LootContext context);

    @Override
    public void createItem(Consumer<ItemStack> output, LootContext context) {
        ItemStack stack = createBaseItem(context);
        for (LootItemFunction function : functions) {
            stack = function.apply(stack, context);
        }
        output.accept(stack);
    }

    public static LootPoolSingletonContainer fromJson(JsonObject json, LootTable.JsonContext context) {
        String type = json.get("type").getAsString();
        // Only item entries are parsed, so entry types such as empty or tag, which Minecraft
        // accepts, throw here.
        if (!type.equals("minecraft:item") && !type.equals("item")) {
            throw new JsonParseException("Unsupported loot entry type " + type);
        }
        List<LootItemFunction> functions = new ArrayList<>();
        if (json.has("functions")) {
            for (JsonElement function : json.getAsJsonArray("functions")) {
                functions.add(LootItemFunctionType.fromJson(function.getAsJsonObject(), context));
            }
        }
        // Weight defaults to 1 as in Minecraft, but quality and per-entry conditions are never
        // read.
        return new LootItem(BuiltInRegistries.ITEM.get(new ResourceLocation(json.get("name").getAsString())),
                json.has("weight") ? json.get("weight").getAsInt() : 1, functions);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        public T m_79707_(int weight) {
            this.weight = weight;
            return getThis();
        }

        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return getThis();
        }
    }
}
