// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    protected Projectile(EntityType<? extends Projectile> type, LivingEntity owner, Level level) {
        this(type, level);
        this.owner = owner;
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
    }

    public Entity getOwner() {
        return owner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize();
        double spread = 0.0075 * inaccuracy;
        dir = dir.m_82520_(spread * (f_19796_.m_188500_() - f_19796_.m_188500_()),
                spread * (f_19796_.m_188500_() - f_19796_.m_188500_()),
                spread * (f_19796_.m_188500_() - f_19796_.m_188500_())).scale(velocity);
        setDeltaMovement(dir);
        m_146922_((float) Math.toDegrees(Math.atan2(-dir.x, dir.z)));
    }

    protected double getGravity() {
        return 0.05;
    }

    protected abstract void onHit(Entity hitEntity);

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = getDeltaMovement();
        if (m_213877_() || motion.length() == 0) {
            return;
        }
        // Hits are sampled at quarter-block steps along the motion here, where Minecraft
        // ray-traces blocks and sweeps entity boxes.
        int steps = (int) Math.ceil(motion.length() / 0.25);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = m_20182_().add(motion.scale((double) i / steps));
            List<LivingEntity> hits = m_9236_().m_45976_(LivingEntity.class, new AABB(p.x, p.y, p.z, p.x, p.y, p.z).m_82400_(0.3));
            hits.removeIf(e -> e == owner || !e.m_6084_());
            BlockPos pos = BlockPos.m_274561_(p.x, p.y, p.z);
            boolean blocked = !m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_();
            if (!hits.isEmpty() || blocked) {
                Vec3 start = m_20182_().add(motion.scale((double) (i - 1) / steps));
                m_6034_(start.x, start.y, start.z);
                onHit(hits.isEmpty() ? null : hits.get(0));
                return;
            }
        }
        m_6034_(m_20185_() + motion.x, m_20186_() + motion.y, m_20189_() + motion.z);
        setDeltaMovement(motion.scale(0.99).m_82520_(0, -getGravity(), 0));
        // This flight-time limit is the stub's own; Minecraft's arrows and throwables are not
        // discarded for age while flying.
        if (f_19797_ > 400) {
            m_146870_();
        }
    }
}
