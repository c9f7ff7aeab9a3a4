// Stand-in for Minecraft's Potions.
package net.minecraft.world.item.alchemy;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class Potions {
    private static final Map<String, Potion> BY_ID = new LinkedHashMap<>();
    public static final Potion EMPTY = register("empty");
    public static final Potion f_43599_ = register("water");
    public static final Potion f_43601_ = register("thick");
    public static final Potion f_43603_ = register("night_vision", new MobEffectInstance(MobEffects.NIGHT_VISION, 3600, 0));
    public static final Potion f_43604_ = register("long_night_vision", new MobEffectInstance(MobEffects.NIGHT_VISION, 9600, 0));
    public static final Potion f_43605_ = register("invisibility", new MobEffectInstance(MobEffects.INVISIBILITY, 3600, 0));
    public static final Potion f_43606_ = register("long_invisibility", new MobEffectInstance(MobEffects.INVISIBILITY, 9600, 0));
    public static final Potion f_43607_ = register("leaping", new MobEffectInstance(MobEffects.f_19603_, 3600, 0));
    public static final Potion f_43609_ = register("strong_leaping", new MobEffectInstance(MobEffects.f_19603_, 1800, 1));
    public static final Potion f_43610_ = register("fire_resistance", new MobEffectInstance(MobEffects.f_19607_, 3600, 0));
    public static final Potion f_43611_ = register("long_fire_resistance", new MobEffectInstance(MobEffects.f_19607_, 9600, 0));
    public static final Potion f_43612_ = register("swiftness", new MobEffectInstance(MobEffects.f_19596_, 3600, 0));
    public static final Potion f_43614_ = register("strong_swiftness", new MobEffectInstance(MobEffects.f_19596_, 1800, 1));
    public static final Potion f_43615_ = register("slowness", new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1800, 0));
    public static final Potion f_43617_ = register("strong_slowness", new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 400, 3));
    public static final Potion f_43621_ = register("water_breathing", new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 0));
    public static final Potion f_43622_ = register("long_water_breathing", new MobEffectInstance(MobEffects.WATER_BREATHING, 9600, 0));
    public static final Potion f_43623_ = register("healing", new MobEffectInstance(MobEffects.HEAL, 1, 0));
    public static final Potion f_43581_ = register("strong_healing", new MobEffectInstance(MobEffects.HEAL, 1, 1));
    public static final Potion f_43582_ = register("harming", new MobEffectInstance(MobEffects.HARM, 1, 0));
    public static final Potion f_43583_ = register("strong_harming", new MobEffectInstance(MobEffects.HARM, 1, 1));
    public static final Potion f_43584_ = register("poison", new MobEffectInstance(MobEffects.f_19614_, 900, 0));
    public static final Potion f_43586_ = register("strong_poison", new MobEffectInstance(MobEffects.f_19614_, 432, 1));
    public static final Potion f_43587_ = register("regeneration", new MobEffectInstance(MobEffects.f_19605_, 900, 0));
    public static final Potion f_43589_ = register("strong_regeneration", new MobEffectInstance(MobEffects.f_19605_, 450, 1));
    public static final Potion f_43590_ = register("strength", new MobEffectInstance(MobEffects.f_19600_, 3600, 0));
    public static final Potion f_43592_ = register("strong_strength", new MobEffectInstance(MobEffects.f_19600_, 1800, 1));
    public static final Potion f_43593_ = register("weakness", new MobEffectInstance(MobEffects.f_19613_, 1800, 0));
    public static final Potion f_43594_ = register("long_weakness", new MobEffectInstance(MobEffects.f_19613_, 4800, 0));
    public static final Potion f_43596_ = register("slow_falling", new MobEffectInstance(MobEffects.f_19591_, 1800, 0));
    public static final Potion f_43597_ = register("long_slow_falling", new MobEffectInstance(MobEffects.f_19591_, 4800, 0));

    public static Potion byId(String id) {
        return BY_ID.getOrDefault(id.contains(":") ? id : "minecraft:" + id, EMPTY);
    }

    public static String idOf(Potion potion) {
        return BY_ID.entrySet().stream().filter(e -> e.getValue() == potion).map(Map.Entry::getKey).findFirst().orElse("minecraft:empty");
    }

    private static Potion register(String name, MobEffectInstance... effects) {
        Potion potion = new Potion(effects);
        BY_ID.put("minecraft:" + name, potion);
        return potion;
    }
}
