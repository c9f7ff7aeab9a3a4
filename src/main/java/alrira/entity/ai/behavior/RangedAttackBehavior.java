/*
 * Fires ranged attacks at the visitor's remembered target and paces them with a memory that
 * expires after attackDelay. The start and continuation checks share the same conditions, and each
 * attack writes a look-target tracker, fires, then sets the pacing memory so later runs skip until
 * it expires.
 */
package alrira.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.monster.RangedAttackMob;

import alrira.entity.TavernVisitorEntity;

public class RangedAttackBehavior<E extends TavernVisitorEntity>
 extends Behavior<E> {
    private int attackDelay;

    public RangedAttackBehavior(int attackDelay) {
        // Requires f_26372_ to hold the target and f_26373_ to be absent, with f_26371_ only
        // registered; the trailing 1 goes to Behavior as its duration.
        super(
                ImmutableMap.of(
                        MemoryModuleType.f_26371_, MemoryStatus.REGISTERED,
                        MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                        MemoryModuleType.f_26373_, MemoryStatus.VALUE_ABSENT),
                        1);
        this.attackDelay = attackDelay;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        // getAttackTarget calls get() unguarded and relies on the VALUE_PRESENT requirement for
        // f_26372_.
        LivingEntity target = getAttackTarget(entity);
        return !entity.m_6274_().m_21874_(MemoryModuleType.f_26373_) &&
                TavernFightBehaviors.canRangeAttack(entity) &&
                BehaviorUtils.m_22667_(entity, target) &&
                BehaviorUtils.m_22632_(entity, target, 0);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, E entity, long gameTime) {
        // Only RangedAttackMob implementors keep running, although attack() also accepts other
        // entities and then only sets the pacing memory.
        if (!(entity instanceof RangedAttackMob)) {
            return false;
        }
        return entity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && m_6114_(level, entity);
    }

    @Override
    protected void m_6725_(ServerLevel level, E entity, long gameTime) {
        // Skips the tick while the pacing memory from the previous shot is still present.
        if (entity.m_6274_().m_21874_(MemoryModuleType.f_26373_)) {
            return;
        }
        LivingEntity target = getAttackTarget(entity);
        lookAtTarget(entity, target);
        attack(entity, target);
    }

    @Override
    protected void m_6732_(ServerLevel level, E entity, long gameTime) {  //stop
    }

    private void attack(E attacker, LivingEntity target) {
        if (attacker instanceof RangedAttackMob rangedAttackMob){
            rangedAttackMob.m_6504_(target, 1.0F);
        }
        // This is set after every call, even when nothing fired; with attackDelay 20 the expiry
        // argument is 20.
        attacker.m_6274_().m_21882_(MemoryModuleType.f_26373_, true, attackDelay);
    }

    private void lookAtTarget(Mob entity, LivingEntity target) {
        entity.m_6274_().m_21879_(MemoryModuleType.f_26371_, new EntityTracker(target, true));
    }

    private static LivingEntity getAttackTarget(LivingEntity entity) {
        return entity.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
    }
}
