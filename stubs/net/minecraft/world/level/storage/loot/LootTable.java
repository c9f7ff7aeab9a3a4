// Stand-in for Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetPotionFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;

public record LootTable(List<LootPool> pools) {
    public static final LootTable EMPTY = new LootTable(List.of());
    private static final Map<ResourceLocation, LootTable> BLOCK_TABLES = new ConcurrentHashMap<>();

    static {
        List.of(SetItemCountFunction.TYPE, SetPotionFunction.TYPE, LootItemBlockStatePropertyCondition.TYPE);
    }

    public static Builder m_79147_() {
        return new Builder();
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        LootContext context = new LootContext(params, params.level().f_46441_);
        for (LootPool pool : pools) {
            // Stacks are kept as produced and only empty ones are dropped; Minecraft's table also
            // splits oversized stacks and applies table-wide functions.
            pool.addRandomItems(stack -> {
                if (!stack.m_41619_()) {
                    items.add(stack);
                }
            }, context);
        }
        return items;
    }

    public static LootTable fromJson(JsonObject json) {
        List<LootPool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement pool : json.getAsJsonArray("pools")) {
                pools.add(LootPool.fromJson(pool.getAsJsonObject(), JsonContext.INSTANCE));
            }
        }
        return new LootTable(pools);
    }

    public static LootTable forBlock(ResourceLocation blockId) {
        // Tables are read from classpath resources and cached per id, and a missing file gives
        // EMPTY; Minecraft loads loot tables through its server data manager instead.
        return BLOCK_TABLES.computeIfAbsent(blockId, id -> {
            String path = "data/" + id.getNamespace() + "/loot_tables/blocks/" + id.getPath() + ".json";
            try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
                return in == null ? EMPTY : fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public static List<ItemStack> blockDrops(ServerLevel level, ResourceLocation blockId, BlockState state) {
        LootParams params = new LootParams.Builder(level).m_287286_(LootContextParams.BLOCK_STATE, state)
                .m_287235_(LootContextParamSet.m_165477_().m_81405_());
        return forBlock(blockId).m_287195_(params);
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(List.copyOf(pools));
        }
    }

    public static final class JsonContext implements JsonSerializationContext, JsonDeserializationContext {
        public static final JsonContext INSTANCE = new JsonContext();
        private static final Gson GSON = new Gson();

        @Override
        public JsonElement serialize(Object src) {
            return GSON.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type type) {
            return GSON.toJsonTree(src, type);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T deserialize(JsonElement json, Type type) throws JsonParseException {
            return (T) GSON.fromJson(json, type);
        }
    }
}
