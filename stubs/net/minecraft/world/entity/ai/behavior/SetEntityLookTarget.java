// Stand-in for Minecraft's SetEntityLookTarget.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public final class SetEntityLookTarget {
    private SetEntityLookTarget() {
    }

    public static OneShot<LivingEntity> m_257660_(float maxDistance) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_258080_(MemoryModuleType.f_26371_), i.m_257495_(MemoryModuleType.f_148205_))
                .apply(i, (look, visible) -> (level, entity, time) -> i.m_258051_(visible)
                        .findClosest(other -> entity.m_20280_(other) <= maxDistance * maxDistance)
                        .map(other -> {
                            look.m_257512_(new EntityTracker(other, true));
                            return true;
                        }).orElse(false)));
    }
}
