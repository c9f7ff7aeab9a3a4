// Stand-in for Minecraft's SetWalkTargetFromAttackTargetIfTargetOutOfReach.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public final class SetWalkTargetFromAttackTargetIfTargetOutOfReach {
    private SetWalkTargetFromAttackTargetIfTargetOutOfReach() {
    }

    public static BehaviorControl<Mob> m_257469_(float speed) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26370_), i.m_257492_(MemoryModuleType.f_26371_),
                i.m_257495_(MemoryModuleType.f_26372_)).apply(i, (walk, look, target) -> (level, mob, time) -> {
                    LivingEntity enemy = i.m_258051_(target);
                    look.m_257512_(new EntityTracker(enemy, true));
                    if (BehaviorUtils.m_22667_(mob, enemy) && BehaviorUtils.m_22632_(mob, enemy, 1)) {
                        walk.m_257971_();
                    } else {
                        walk.m_257512_(new WalkTarget(new EntityTracker(enemy, false), speed, 0));
                    }
                    return true;
                }));
    }
}
