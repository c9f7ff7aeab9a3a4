// Stand-in for Minecraft's PotionUtils.
package net.minecraft.world.item.alchemy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", Potions.idOf(potion));
        return stack;
    }

    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.EMPTY : Potions.byId(tag.m_128461_("Potion"));
    }

    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (!effects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance effect : effects) {
                CompoundTag entry = new CompoundTag();
                entry.m_128359_("Id", effect.getEffect().toString());
                entry.m_128344_("Amplifier", (byte) effect.getAmplifier());
                entry.m_128405_("Duration", effect.getDuration());
                list.add(entry);
            }
            // Writes a new list that replaces any existing CustomPotionEffects on the stack,
            // whereas Minecraft appends the given effects to the list already there.
            stack.m_41784_().m_128365_("CustomPotionEffects", list);
        }
        return stack;
    }

    public static List<MobEffectInstance> m_43571_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128423_("CustomPotionEffects") instanceof ListTag list) {
            for (Tag element : list) {
                CompoundTag entry = (CompoundTag) element;
                MobEffect effect = effectNamed(entry.m_128461_("Id"));
                if (effect != null) {
                    effects.add(new MobEffectInstance(effect, entry.m_128451_("Duration"), entry.m_128445_("Amplifier")));
                }
            }
        }
        return effects;
    }

    private static MobEffect effectNamed(String name) {
        try {
            for (Field field : MobEffects.class.getFields()) {
                if (field.get(null) instanceof MobEffect effect && effect.toString().equals(name)) {
                    return effect;
                }
            }
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
