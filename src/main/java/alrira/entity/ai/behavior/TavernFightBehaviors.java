/*
 * Builds the fight activity for tavern visitors: a prioritised list of brain behaviors plus the
 * memory and sensor sets they rely on. startFight primes the fight state, selectTarget picks an
 * attacker or a nearby player, the ranged and melee steps are gated by the weapon checks below,
 * and calmDown and stopFight hand the brain back to TAVERN_VISIT or on to TAVERN_LEAVE. The
 * calm-down threshold and impatience count are kept in memories, so they carry over between ticks
 * and fights.
 */
package alrira.entity.ai.behavior;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BackUpIfTooClose;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.MeleeAttack;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.item.ProjectileWeaponItem;

import alrira.entity.TavernVisitorEntity;
import alrira.entity.ai.Activities;
import alrira.init.MemoryModuleRegistry;

public class TavernFightBehaviors {

    /**
     * Memory types the fight behaviors work with, including the three registry memories that track
     * impatience, attacks and the calm-down threshold.
     */
    public static final Set<MemoryModuleType<?>> MEMORY_TYPES = Set.of(
        MemoryModuleType.f_26381_, MemoryModuleType.f_26382_, MemoryModuleType.f_26373_, MemoryModuleType.f_148205_,
        MemoryModuleRegistry.IS_INPATIENT_MEMORY.get(), MemoryModuleRegistry.ATTACKS_MEMORY.get(), MemoryModuleRegistry.CALM_DOWN_THRESHOLD_MEMORY.get(),
        MemoryModuleRegistry.INPATIENT_TIMES_MEMORY.get(), MemoryModuleType.f_26372_
    );

    public static final Set<SensorType<? extends Sensor<? super Mob>>> SENSOR_TYPES = Set.of(
        SensorType.f_26814_, SensorType.f_26812_
    );

    /**
     * Each pair gives a behavior its priority number, so startFight at 0 comes first and stopFight
     * at 10 comes last; the tavernVisitor argument is not used in building the list.
     */
    public static <E extends TavernVisitorEntity> List<Pair<Integer, ? extends BehaviorControl<? super E>>> defaultBehaviors(TavernVisitorEntity tavernVisitor, double visitorCalmDownHealthThreshold, int visitorMaxInpatientTimes, int maxPatienceTicks) {
        return ImmutableList.of(
            Pair.of(0, startFight()),
            Pair.of(1, calmDown(visitorCalmDownHealthThreshold)),
            Pair.of(2, selectTarget()),
            Pair.of(4, BehaviorBuilder.m_257845_(TavernFightBehaviors::canRangeAttack, BackUpIfTooClose.m_257698_(5, 0.75F))),
            Pair.of(5, BehaviorBuilder.m_257845_(TavernFightBehaviors::isMeleeAttacker, (OneShot) SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0F))),
            Pair.of(6, BehaviorBuilder.m_257845_(TavernFightBehaviors::isMeleeAttacker, MeleeAttack.m_257733_(20))),
            Pair.of(10, stopFight(visitorMaxInpatientTimes, maxPatienceTicks))
        );
    }

    public static boolean canRangeAttack(TavernVisitorEntity tavernVisitor) {
        // True when any item passes the projectile-weapon check, or when the visitor can always
        // range attack regardless of items.
        return tavernVisitor.m_21093_(itemStack -> itemStack.m_41720_() instanceof ProjectileWeaponItem projectile && tavernVisitor.m_5886_(projectile)) ||
            tavernVisitor.canAlwaysRangeAttack();
    }

    public static boolean isRangedAttacker(TavernVisitorEntity tavernVisitor) {
        return tavernVisitor.canAlwaysRangeAttack();
    }

    /**
     * Depends only on canAlwaysRangeAttack, not on what the visitor holds.
     */
    public static boolean isMeleeAttacker(TavernVisitorEntity tavernVisitor) {
        return !isRangedAttacker(tavernVisitor);
    }

    public static <E extends TavernVisitorEntity> BehaviorControl<E> startFight() {
        // At priority 0 this runs before target selection, so the attacks count starts at 0 and
        // the impatience memory is handled at the start of each fight.
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_257495_(MemoryModuleRegistry.IS_INPATIENT_MEMORY.get()), instance.m_257492_(MemoryModuleRegistry.ATTACKS_MEMORY.get())).apply(instance, (isInpatientMemory, attacksMemory) -> (serverLevel, tavernVisitor, gameTime) -> {
            isInpatientMemory.m_257971_();
            attacksMemory.m_257512_(0);
            return true;
        }));
    }

    public static <E extends TavernVisitorEntity> BehaviorControl<E> selectTarget() {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_258080_(MemoryModuleType.f_26372_), instance.m_257492_(MemoryModuleType.f_26382_), instance.m_257492_(MemoryModuleType.f_148206_)).apply(instance, (attackTarget, hurtBy, nearestPlayers) -> (serverLevel, tavernVisitor, gameTime) -> {
            // The hurt-by entity takes precedence; if it is present but fails the check, no nearby
            // player is chosen in its place because of the else-if.
            if (instance.m_257828_(hurtBy).isPresent()) {
                LivingEntity hurtByTarget = instance.m_257828_(hurtBy).get();
                if (tavernVisitor.m_6779_(hurtByTarget)) {
                    attackTarget.m_257512_(hurtByTarget);
                }
            } else if (instance.m_257828_(nearestPlayers).isPresent()) {
                attackTarget.m_257512_(instance.m_257828_(nearestPlayers).get());
            }
            return true;
        }));
    }

    public static <E extends TavernVisitorEntity> BehaviorControl<E> calmDown(double visitorCalmDownHealthThreshold) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_257492_(MemoryModuleRegistry.CALM_DOWN_THRESHOLD_MEMORY.get())).apply(instance, calmDownThresholdMemory -> (serverLevel, tavernVisitor, gameTime) -> {
            // The visitor returns to TAVERN_VISIT when it is not waiting for food or drink,
            // whatever its health.
            if (!tavernVisitor.waitingForFoodOrDrink()) {
                tavernVisitor.m_6274_().m_21889_(Activities.TAVERN_VISIT);
            }
            // Each time health drops below the current threshold, the next threshold is lowered by one step
            double calmDownThreshold = instance.m_257828_(calmDownThresholdMemory).orElse(1 - visitorCalmDownHealthThreshold);
            float visitorHealthPct = tavernVisitor.m_21223_() / tavernVisitor.m_21233_();
            // Example: 14 of 20 health is 0.7, below 0.75, so 0.5 is stored and the visitor
            // returns to TAVERN_VISIT; the next trigger then needs a ratio below 0.5.
            if (visitorHealthPct < calmDownThreshold) {
                calmDownThresholdMemory.m_257512_(calmDownThreshold - visitorCalmDownHealthThreshold);
                tavernVisitor.m_6274_().m_21889_(Activities.TAVERN_VISIT);
            }
            return true;
        }));
    }

    public static <E extends TavernVisitorEntity> BehaviorControl<E> stopFight(int visitorMaxInpatientTimes, int maxPatiencyTicks) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_257495_(MemoryModuleRegistry.INPATIENT_TIMES_MEMORY.get()), instance.m_257495_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()), instance.m_257495_(MemoryModuleType.f_26372_)).apply(instance, (inpatientTimes, patienceTicks, attackTarget) -> (serverLevel, tavernVisitor, gameTime) -> {
            int visitorInpatientTimes = instance.m_258051_(inpatientTimes);
            int visitorPatiencyTicks = instance.m_258051_(patienceTicks);
            LivingEntity target = instance.m_258051_(attackTarget);
            // Integer division halves the limit, e.g. 200 gives 100, so the fight continues while
            // patience is below 100 and the target passes its check.
            if (visitorPatiencyTicks < maxPatiencyTicks / 2 && target.m_6084_()) return false;
            // Once the impatience count reaches the maximum the visitor moves to TAVERN_LEAVE; a
            // maximum of 0 sends it there the first time this point is reached.
            if (visitorInpatientTimes >= visitorMaxInpatientTimes) {
                tavernVisitor.m_6274_().m_21889_(Activities.TAVERN_LEAVE);
            } else tavernVisitor.m_6274_().m_21889_(Activities.TAVERN_VISIT);
            return true;
        }));
    }
}
