// Stand-in for Minecraft's SetWalkTargetAwayFrom.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

// Within the distance of the remembered position, walks 16 blocks further away from it.
public final class SetWalkTargetAwayFrom {
    private static final double STEP = 16.0;

    private SetWalkTargetAwayFrom() {
    }

    public static BehaviorControl<PathfinderMob> m_257620_(MemoryModuleType<BlockPos> memory, float speed, int distance, boolean replaceTarget) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26370_), i.m_257495_(memory))
                .apply(i, (walk, from) -> (level, mob, time) -> {
                    Optional<WalkTarget> current = i.m_257828_(walk);
                    Vec3 origin = i.m_258051_(from).m_252807_();
                    Vec3 away = mob.m_20182_().m_82546_(origin);
                    if (current.isPresent() && !replaceTarget || away.length() >= distance) {
                        return false;
                    }
                    Vec3 heading = current.isPresent() ? current.get().target().currentPosition().m_82546_(mob.m_20182_()) : Vec3.ZERO;
                    if (heading.x * away.x + heading.z * away.z > 0) {
                        return false;
                    }
                    double angle = away.length() < 1.0E-3 ? mob.m_217043_().m_188500_() * Math.PI * 2 : Math.atan2(away.z, away.x);
                    // Aims exactly 16 blocks straight away, at surface height; Minecraft instead
                    // tries up to ten random land positions away from the spot.
                    int x = (int) Math.floor(mob.m_20185_() + Math.cos(angle) * STEP);
                    int z = (int) Math.floor(mob.m_20189_() + Math.sin(angle) * STEP);
                    BlockPos target = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
                    walk.m_257512_(new WalkTarget(new BlockPosTracker(target), speed, 0));
                    return true;
                }));
    }
}
