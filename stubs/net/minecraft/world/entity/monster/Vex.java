// Stand-in for Minecraft's Vex.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Vex extends PathfinderMob {
    private Mob owner;
    private BlockPos boundOrigin;
    private boolean hasLimitedLife;
    private int limitedLifeTicks;
    private int attackCooldown;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public void m_33994_(Mob owner) {
        this.owner = owner;
    }

    public void m_34033_(BlockPos pos) {
        this.boundOrigin = pos;
    }

    public void m_33987_(int ticks) {
        this.hasLimitedLife = true;
        this.limitedLifeTicks = ticks;
    }

    /**
     * Steering is written straight into this tick; Minecraft's Vex drives charging and target
     * copying through goals instead.
     */
    @Override
    protected void m_8024_() {
        if (hasLimitedLife && --limitedLifeTicks <= 0) {
            limitedLifeTicks = 20;
            m_6469_(m_9236_().m_269111_().m_269264_(), 1.0f);
        }
        attackCooldown--;
        LivingEntity target = getLastHurtByMob();
        if ((target == null || !target.m_6084_()) && owner != null) {
            target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
        }
        if (target != null && target.m_6084_() && m_6779_(target)) {
            Vec3 goal = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
            if (goal.distanceToSqr(m_20182_()) < 1.5 * 1.5) {
                if (attackCooldown <= 0) {
                    attackCooldown = 20;
                    m_7327_(target);
                }
            } else {
                flyTowards(goal);
            }
        } else if (boundOrigin != null && boundOrigin.m_252807_().distanceToSqr(m_20182_()) > 9) {
            flyTowards(boundOrigin.m_252807_());
        }
    }

    private void flyTowards(Vec3 goal) {
        Vec3 to = goal.m_82546_(m_20182_());
        Vec3 step = to.length() > 0.35 ? to.normalize().scale(0.35) : to;
        m_6034_(m_20185_() + step.x, m_20186_() + step.y, m_20189_() + step.z);
        m_146922_((float) Math.toDegrees(Math.atan2(-to.x, to.z)));
    }
}
