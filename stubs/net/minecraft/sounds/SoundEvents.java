// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11772_ = of("block.brewing_stand.brew");
    public static final SoundEvent f_11784_ = of("block.campfire.crackle");
    public static final SoundEvent f_11835_ = of("entity.creeper.death");
    public static final SoundEvent f_11837_ = of("entity.creeper.primed");
    public static final SoundEvent f_11861_ = of("entity.evoker.ambient");
    public static final SoundEvent f_11862_ = of("entity.evoker.cast_spell");
    public static final SoundEvent f_11863_ = of("entity.evoker.celebrate");
    public static final SoundEvent f_11864_ = of("entity.evoker.death");
    public static final SoundEvent f_11866_ = of("entity.evoker.hurt");
    public static final SoundEvent f_11867_ = of("entity.evoker.prepare_attack");
    public static final SoundEvent f_11868_ = of("entity.evoker.prepare_summon");
    public static final SoundEvent f_11874_ = of("item.firecharge.use");
    public static final SoundEvent f_12382_ = of("entity.skeleton.shoot");
    public static final SoundEvent f_12548_ = of("entity.witch.ambient");
    public static final SoundEvent f_12549_ = of("entity.witch.celebrate");
    public static final SoundEvent f_12550_ = of("entity.witch.death");
    public static final SoundEvent f_12551_ = of("entity.witch.drink");
    public static final SoundEvent f_12552_ = of("entity.witch.hurt");
    public static final SoundEvent f_12553_ = of("entity.witch.throw");

    private SoundEvents() {
    }

    /**
     * Builds the event without registering it, unlike Minecraft, which registers each sound event.
     */
    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation(id));
    }
}
