// Stand-in for Minecraft's MoveToTargetSink.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.level.pathfinder.Path;

// Follows WALK_TARGET through the mob's navigation; erases it once reached.
public class MoveToTargetSink extends Behavior<Mob> {
    private Path path;
    private BlockPos lastTarget;
    private float speed;

    public MoveToTargetSink() {
        super(Map.of(MemoryModuleType.f_26326_, MemoryStatus.REGISTERED, MemoryModuleType.f_26377_, MemoryStatus.VALUE_ABSENT,
                MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT), 150, 250);
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        WalkTarget target = mob.m_6274_().m_21952_(MemoryModuleType.f_26370_).get();
        if (reached(mob, target)) {
            mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
            return false;
        }
        return findPath(mob, target, level.m_46467_());
    }

    private boolean findPath(Mob mob, WalkTarget target, long time) {
        lastTarget = target.target().currentBlockPosition();
        speed = target.speedModifier();
        path = mob.m_21573_().m_7864_(lastTarget, target.closeEnoughDist());
        mob.m_6274_().m_21879_(MemoryModuleType.f_26326_, path.m_77403_() ? null : mob.m_6274_().m_21952_(MemoryModuleType.f_26326_).orElse(time));
        // With no usable path this stub simply fails, while Minecraft's version also retries
        // toward a random position near the target.
        return !path.isDone();
    }

    private static boolean reached(Mob mob, WalkTarget target) {
        return target.target().currentBlockPosition().m_123333_(mob.m_20183_()) <= target.closeEnoughDist();
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long time) {
        mob.m_6274_().m_21879_(MemoryModuleType.f_26377_, path);
        mob.m_21573_().moveTo(path, speed);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long time) {
        Optional<WalkTarget> target = mob.m_6274_().m_21952_(MemoryModuleType.f_26370_);
        return path != null && target.isPresent() && !mob.m_21573_().isDone() && !reached(mob, target.get());
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long time) {
        WalkTarget target = mob.m_6274_().m_21952_(MemoryModuleType.f_26370_).get();
        // Any change of target block or speed re-plans here; Minecraft's behaviour re-plans only
        // when the target has moved more than two blocks.
        if ((!target.target().currentBlockPosition().equals(lastTarget) || target.speedModifier() != speed) && findPath(mob, target, time)) {
            m_6735_(level, mob, time);
        }
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob mob, long time) {
        Brain<?> brain = mob.m_6274_();
        brain.m_21952_(MemoryModuleType.f_26370_).filter(target -> reached(mob, target)).ifPresent(target -> brain.m_21936_(MemoryModuleType.f_26370_));
        brain.m_21936_(MemoryModuleType.f_26377_);
        mob.m_21573_().stop();
        path = null;
    }
}
