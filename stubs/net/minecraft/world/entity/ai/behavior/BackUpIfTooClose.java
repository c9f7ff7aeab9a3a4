// Stand-in for Minecraft's BackUpIfTooClose.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

// A target closer than the distance makes the mob walk two blocks straight away from it.
public final class BackUpIfTooClose {
    private BackUpIfTooClose() {
    }

    public static OneShot<Mob> m_257698_(int tooCloseDistance, float speed) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_258080_(MemoryModuleType.f_26370_), i.m_257492_(MemoryModuleType.f_26371_),
                i.m_257495_(MemoryModuleType.f_26372_)).apply(i, (walk, look, target) -> (level, mob, time) -> {
                    LivingEntity enemy = i.m_258051_(target);
                    if (!BehaviorUtils.m_22667_(mob, enemy) || mob.m_20280_(enemy) >= tooCloseDistance * tooCloseDistance) {
                        return false;
                    }
                    Vec3 away = mob.m_20182_().m_82546_(enemy.m_20182_()).normalize().scale(2.0).add(mob.m_20182_());
                    look.m_257512_(new EntityTracker(enemy, true));
                    // Sets a walk target two blocks away; Minecraft's version instead strafes
                    // backward through the mob's move control and sets no walk target.
                    walk.m_257512_(new WalkTarget(new BlockPosTracker(BlockPos.m_274561_(away.x, mob.m_20186_(), away.z)), speed, 0));
                    return true;
                }));
    }
}
