// Stand-in for Minecraft's LookAtTargetSink.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

public class LookAtTargetSink extends Behavior<Mob> {
    public LookAtTargetSink(int minDuration, int maxDuration) {
        super(Map.of(MemoryModuleType.f_26371_, MemoryStatus.VALUE_PRESENT), minDuration, maxDuration);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long time) {
        return mob.m_6274_().m_21874_(MemoryModuleType.f_26371_);
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long time) {
        // Sets a yaw angle at once from the horizontal offset to the target. Minecraft's
        // LookAtTargetSink instead passes the target position to the mob's look control.
        Vec3 target = mob.m_6274_().m_21952_(MemoryModuleType.f_26371_).get().currentPosition();
        double dx = target.x - mob.m_20185_();
        double dz = target.z - mob.m_20189_();
        if (dx * dx + dz * dz > 1.0E-4) {
            mob.m_5616_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        }
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob mob, long time) {
        mob.m_6274_().m_21936_(MemoryModuleType.f_26371_);
    }
}
