// Stand-in for Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        super(type, owner, level);
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    @Override
    protected void onHit(Entity hitEntity) {
        if (hitEntity != null) {
            float damage = (float) Math.ceil(getDeltaMovement().length() * baseDamage);
            hitEntity.m_6469_(m_9236_().m_269111_().arrow(this, getOwner()), damage);
        }
        // Removed after any hit; Minecraft's arrows stay stuck in blocks they strike.
        m_146870_();
    }
}
