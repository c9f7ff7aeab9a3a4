package alrira.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import alrira.init.LootItemFunctionRegistry;

public class SetCustomPotionFunction extends LootItemConditionalFunction {
    final Potion potion;

    SetCustomPotionFunction(LootItemCondition[] conditions, Potion potion) {
        super(conditions);
        this.potion = potion;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return LootItemFunctionRegistry.SET_CUSTOM_POTION_FUNCTION.get();
    }

    @Override
    public ItemStack m_7372_(ItemStack stack, LootContext lootContext) {
        PotionUtils.m_43552_(stack, potion.m_43488_());
        return stack;
    }

    /**
     * Builder that creates an instance of the function
     * @param potion The Potion Type that the created Itemstack gets
     * @return The builder
     */
    public static LootItemConditionalFunction.Builder<?> setPotion(Potion potion) {
        return m_80683_((lootItemConditions) -> new SetCustomPotionFunction(lootItemConditions, potion));
    }

    /**
     * The Serializer takes care of saving this loot function to JSON and reading it back.
     */
    public static class Serializer extends LootItemConditionalFunction.Serializer<SetCustomPotionFunction> {
        @Override
        public void m_6170_(JsonObject json, SetCustomPotionFunction function, JsonSerializationContext context) {
            super.m_6170_(json, function, context);
            // add the encoded custom potion effects to the json
            ItemStack dummy = new ItemStack(Items.f_42589_);
            PotionUtils.m_43552_(dummy, function.potion.m_43488_());
            Tag tag = dummy.m_41784_().m_128423_("CustomPotionEffects");
            if (tag != null) {
                JsonElement jsonElement = NbtOps.f_128958_.convertTo(JsonOps.INSTANCE, tag);
                json.add("CustomPotionEffects", jsonElement);
            }
        }

        @Override
        public SetCustomPotionFunction m_6821_(JsonObject jsonObject, JsonDeserializationContext context, LootItemCondition[] lootItemConditions) {
            // decode the custom potion effect list from json
            JsonElement json = jsonObject.get("CustomPotionEffects");
            Tag tag = JsonOps.INSTANCE.convertTo(NbtOps.f_128958_, json);
            if (tag != null) {
                // put the decoded effect list in a dummy potion
                ItemStack dummy = new ItemStack(Items.f_42589_);
                CompoundTag dummyTag = dummy.m_41784_();
                dummyTag.m_128365_("CustomPotionEffects", tag);
                // extract the effects from the dummy and build a potion with it
                List<MobEffectInstance> effects = PotionUtils.m_43571_(dummy);
                Potion potion = new Potion(effects.toArray(MobEffectInstance[]::new));
                // return this loot function
                return new SetCustomPotionFunction(lootItemConditions, potion);
            }

            throw new JsonParseException("Invalid CustomPotionEffects!");
        }
    }
}
