// Stand-in for Minecraft's Potions.
package net.minecraft.world.item.alchemy;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class Potions {
    private static final Map<String, Potion> BY_ID = new LinkedHashMap<>();
    /**
     * Only these potions are registered here, so byId returns EMPTY for others Minecraft has, such
     * as awkward, mundane, luck, turtle master or long swiftness.
     */
    public static final Potion EMPTY = register("empty", null, 0, 0);
    public static final Potion f_43599_ = register("water", null, 0, 0);
    public static final Potion f_43601_ = register("thick", null, 0, 0);
    public static final Potion f_43603_ = register("night_vision", MobEffects.NIGHT_VISION, 3600, 0);
    public static final Potion f_43604_ = register("long_night_vision", MobEffects.NIGHT_VISION, 9600, 0);
    public static final Potion f_43605_ = register("invisibility", MobEffects.INVISIBILITY, 3600, 0);
    public static final Potion f_43606_ = register("long_invisibility", MobEffects.INVISIBILITY, 9600, 0);
    public static final Potion f_43607_ = register("leaping", MobEffects.f_19603_, 3600, 0);
    public static final Potion f_43609_ = register("strong_leaping", MobEffects.f_19603_, 1800, 1);
    public static final Potion f_43610_ = register("fire_resistance", MobEffects.f_19607_, 3600, 0);
    public static final Potion f_43611_ = register("long_fire_resistance", MobEffects.f_19607_, 9600, 0);
    public static final Potion f_43612_ = register("swiftness", MobEffects.f_19596_, 3600, 0);
    public static final Potion f_43614_ = register("strong_swiftness", MobEffects.f_19596_, 1800, 1);
    public static final Potion f_43615_ = register("slowness", MobEffects.MOVEMENT_SLOWDOWN, 1800, 0);
    public static final Potion f_43617_ = register("strong_slowness", MobEffects.MOVEMENT_SLOWDOWN, 400, 3);
    public static final Potion f_43621_ = register("water_breathing", MobEffects.WATER_BREATHING, 3600, 0);
    public static final Potion f_43622_ = register("long_water_breathing", MobEffects.WATER_BREATHING, 9600, 0);
    public static final Potion f_43623_ = register("healing", MobEffects.HEAL, 1, 0);
    public static final Potion f_43581_ = register("strong_healing", MobEffects.HEAL, 1, 1);
    public static final Potion f_43582_ = register("harming", MobEffects.HARM, 1, 0);
    public static final Potion f_43583_ = register("strong_harming", MobEffects.HARM, 1, 1);
    public static final Potion f_43584_ = register("poison", MobEffects.f_19614_, 900, 0);
    public static final Potion f_43586_ = register("strong_poison", MobEffects.f_19614_, 432, 1);
    public static final Potion f_43587_ = register("regeneration", MobEffects.f_19605_, 900, 0);
    public static final Potion f_43589_ = register("strong_regeneration", MobEffects.f_19605_, 450, 1);
    public static final Potion f_43590_ = register("strength", MobEffects.f_19600_, 3600, 0);
    public static final Potion f_43592_ = register("strong_strength", MobEffects.f_19600_, 1800, 1);
    public static final Potion f_43593_ = register("weakness", MobEffects.f_19613_, 1800, 0);
    public static final Potion f_43594_ = register("long_weakness", MobEffects.f_19613_, 4800, 0);
    public static final Potion f_43596_ = register("slow_falling", MobEffects.f_19591_, 1800, 0);
    public static final Potion f_43597_ = register("long_slow_falling", MobEffects.f_19591_, 4800, 0);

    public static Potion byId(String id) {
        return BY_ID.getOrDefault(id.contains(":") ? id : "minecraft:" + id, EMPTY);
    }

    public static String idOf(Potion potion) {
        return BY_ID.entrySet().stream().filter(e -> e.getValue() == potion).map(Map.Entry::getKey).findFirst().orElse("minecraft:empty");
    }

    private static Potion register(String name, MobEffect effect, int duration, int amplifier) {
        Potion potion = effect == null ? new Potion() : new Potion(new MobEffectInstance(effect, duration, amplifier));
        BY_ID.put("minecraft:" + name, potion);
        return potion;
    }
}
