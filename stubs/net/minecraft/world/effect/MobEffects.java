// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed", false, false);
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect("slowness", true, false);
    public static final MobEffect f_19600_ = new MobEffect("strength", false, false);
    public static final MobEffect HEAL = new MobEffect("instant_health", false, true);
    public static final MobEffect HARM = new MobEffect("instant_damage", true, true);
    public static final MobEffect f_19603_ = new MobEffect("jump_boost", false, false);
    public static final MobEffect f_19604_ = new MobEffect("nausea", true, false);
    public static final MobEffect f_19605_ = new MobEffect("regeneration", false, false);
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance", false, false);
    public static final MobEffect WATER_BREATHING = new MobEffect("water_breathing", false, false);
    public static final MobEffect INVISIBILITY = new MobEffect("invisibility", false, false);
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision", false, false);
    public static final MobEffect f_19613_ = new MobEffect("weakness", true, false);
    public static final MobEffect f_19614_ = new MobEffect("poison", true, false);
    public static final MobEffect f_19615_ = new MobEffect("wither", true, false);
    public static final MobEffect f_19618_ = new MobEffect("saturation", false, true);
    public static final MobEffect f_19621_ = new MobEffect("luck", false, false);
    public static final MobEffect f_19591_ = new MobEffect("slow_falling", false, false);
    public static final MobEffect f_216964_ = new MobEffect("darkness", true, false);
}
