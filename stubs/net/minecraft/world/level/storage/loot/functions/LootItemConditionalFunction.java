// Stand-in for Minecraft's LootItemConditionalFunction.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final LootItemCondition[] predicates;

    protected LootItemConditionalFunction(LootItemCondition[] predicates) {
        this.predicates = predicates;
    }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        for (LootItemCondition condition : predicates) {
            if (!condition.test(context)) {
                return stack;
            }
        }
        return m_7372_(stack, context);
    }

    protected abstract ItemStack m_7372_(ItemStack stack, LootContext context);

    protected static Builder<?> m_80683_(Function<LootItemCondition[], LootItemFunction> constructor) {
        return new SimpleBuilder(constructor);
    }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return m_6477_();
        }

        protected abstract T m_6477_();

        protected LootItemCondition[] m_80699_() {
            return conditions.toArray(new LootItemCondition[0]);
        }
    }

    private static final class SimpleBuilder extends Builder<SimpleBuilder> {
        private final Function<LootItemCondition[], LootItemFunction> constructor;

        SimpleBuilder(Function<LootItemCondition[], LootItemFunction> constructor) {
            this.constructor = constructor;
        }

        @Override
        protected SimpleBuilder m_6477_() {
            return this;
        }

        @Override
        public LootItemFunction m_7453_() {
            return constructor.apply(m_80699_());
        }
    }

    public abstract static class Serializer<T extends LootItemConditionalFunction> implements net.minecraft.world.level.storage.loot.Serializer<T> {
        @Override
        public void m_6170_(JsonObject json, T function, JsonSerializationContext context) {
            if (function.predicates.length > 0) {
                json.add("conditions", LootItemConditionType.toJson(function.predicates, context));
            }
        }

        @Override
        public final T m_7561_(JsonObject json, JsonDeserializationContext context) {
            // Gson's getAsJsonArray gives null when "conditions" is absent. The serializer above
            // leaves that key out whenever there are no predicates. Minecraft defaults to an empty
            // array instead.
            return m_6821_(json, context, LootItemConditionType.fromJson(json.getAsJsonArray("conditions"), context));
        }

        public abstract T m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions);
    }
}
