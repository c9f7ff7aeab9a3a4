// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = simple("flame");
    public static final SimpleParticleType f_123746_ = simple("soul");
    public static final SimpleParticleType f_123748_ = simple("happy_villager");
    public static final SimpleParticleType f_123750_ = simple("heart");
    public static final SimpleParticleType f_123762_ = simple("smoke");
    public static final SimpleParticleType f_123778_ = simple("campfire_signal_smoke");
    public static final SimpleParticleType f_123792_ = simple("angry_villager");
    public static final SimpleParticleType f_123811_ = simple("entity_effect");

    private ParticleTypes() {
    }

    /**
     * Builds the type without registering it, unlike Minecraft, which registers each particle type
     * in the built-in registry.
     */
    private static SimpleParticleType simple(String id) {
        return new SimpleParticleType(new ResourceLocation(id));
    }
}
