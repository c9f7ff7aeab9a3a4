// Stand-in for Minecraft's EvokerFangs.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    private final LivingEntity owner;
    private int warmupDelay;
    private int lifeTicks = 22;
    private boolean bitten;

    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        super(EntityType.EVOKER_FANGS, level);
        this.warmupDelay = warmupDelay;
        this.owner = owner;
        m_146922_((float) Math.toDegrees(yRot));
        m_6034_(x, y, z);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--warmupDelay >= 0) {
            return;
        }
        // The bite lands on the first tick after the warmup here; Minecraft's EvokerFangs bites
        // when the delay reaches minus eight.
        if (!bitten) {
            bitten = true;
            for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, m_20191_().inflate(0.2, 0.0, 0.2))) {
                if (target != owner && target.m_6084_()) {
                    target.m_6469_(m_9236_().m_269111_().indirectMagic(this, owner), 6.0f);
                }
            }
        }
        if (--lifeTicks < 0) {
            m_146870_();
        }
    }
}
