// Stand-in for Minecraft's MeleeAttack.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.ProjectileWeaponItem;

public final class MeleeAttack {
    private MeleeAttack() {
    }

    public static OneShot<Mob> m_257733_(int cooldown) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26371_), i.m_257495_(MemoryModuleType.f_26372_),
                i.m_258080_(MemoryModuleType.f_26373_)).apply(i, (look, target, cooling) -> (level, mob, time) -> {
                    LivingEntity victim = i.m_258051_(target);
                    if (mob.m_21093_(stack -> stack.m_41720_() instanceof ProjectileWeaponItem) || !BehaviorUtils.isWithinMeleeRange(mob, victim)
                            || !BehaviorUtils.m_22667_(mob, victim)) {
                        return false;
                    }
                    look.m_257512_(new EntityTracker(victim, true));
                    // No hand swing is started before the hit here; Minecraft's melee behaviour
                    // swings the main hand first.
                    mob.m_7327_(victim);
                    mob.m_6274_().m_21882_(MemoryModuleType.f_26373_, true, cooldown);
                    return true;
                }));
    }
}
