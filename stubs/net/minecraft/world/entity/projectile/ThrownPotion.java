// Stand-in for Minecraft's ThrownPotion.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(Level level, LivingEntity owner) {
        super(EntityType.POTION, owner, level);
    }

    @Override
    protected double getGravity() {
        return 0.05;
    }

    @Override
    protected void onHit(Entity hitEntity) {
        List<MobEffectInstance> effects = new ArrayList<>(PotionUtils.m_43579_(getItem()).m_43488_());
        effects.addAll(PotionUtils.m_43571_(getItem()));
        for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, m_20191_().inflate(4.0, 2.0, 4.0))) {
            double distSqr = target.m_20280_(this);
            if (distSqr < 16.0) {
                double scale = target == hitEntity ? 1.0 : 1.0 - Math.sqrt(distSqr) / 4.0;
                for (MobEffectInstance effect : effects) {
                    int duration = (int) (scale * effect.getDuration() + 0.5);
                    // Instant effects are added as ordinary timed instances here, unlike
                    // Minecraft, which applies them at once with strength scaled by distance.
                    if (effect.getEffect().isInstant() || duration > 20) {
                        target.m_7292_(new MobEffectInstance(effect.getEffect(), duration, effect.getAmplifier()));
                    }
                }
            }
        }
        m_146870_();
    }
}
