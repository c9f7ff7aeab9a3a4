// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public final class MobEffects {
    /**
     * Each effect here holds only a name and an instant flag. In Minecraft, speed, slowness,
     * strength and weakness also change entity attributes, and none of these do.
     */
    public static final MobEffect f_19596_ = new MobEffect("speed", false);
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect("slowness", false);
    public static final MobEffect f_19600_ = new MobEffect("strength", false);
    public static final MobEffect HEAL = new MobEffect("instant_health", true);
    public static final MobEffect HARM = new MobEffect("instant_damage", true);
    public static final MobEffect f_19603_ = new MobEffect("jump_boost", false);
    public static final MobEffect f_19604_ = new MobEffect("nausea", false);
    public static final MobEffect f_19605_ = new MobEffect("regeneration", false);
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance", false);
    public static final MobEffect WATER_BREATHING = new MobEffect("water_breathing", false);
    public static final MobEffect INVISIBILITY = new MobEffect("invisibility", false);
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision", false);
    public static final MobEffect f_19613_ = new MobEffect("weakness", false);
    public static final MobEffect f_19614_ = new MobEffect("poison", false);
    public static final MobEffect f_19615_ = new MobEffect("wither", false);
    public static final MobEffect f_19618_ = new MobEffect("saturation", true);
    public static final MobEffect f_19621_ = new MobEffect("luck", false);
    public static final MobEffect f_19591_ = new MobEffect("slow_falling", false);
    public static final MobEffect f_216964_ = new MobEffect("darkness", false);
}
