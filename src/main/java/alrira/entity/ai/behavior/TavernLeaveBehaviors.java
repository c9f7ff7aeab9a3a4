/*
 * Builds the brain behaviours that send a tavern visitor away. startLeaving records the visitor's
 * current block as the leave spot, resets patience, handles the chair memory and reports the
 * visit's outcome to the tavern anchor. The vanilla walk-away behaviour then moves the visitor
 * from that spot. finishedLeaving ends the visit once the visitor is far enough away or patience
 * runs out.
 */
package alrira.entity.ai.behavior;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetAwayFrom;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;

import alrira.block.entity.AnchorBlockEntity;
import alrira.entity.TavernVisitorEntity;
import alrira.init.MemoryModuleRegistry;

public class TavernLeaveBehaviors {
    
    /**
     * Only the leave position is listed, though the behaviours also read the chair, patience,
     * tavern and satisfaction memories.
     */
    public static final Set<MemoryModuleType<?>> MEMORY_TYPES = Set.of(MemoryModuleRegistry.LEAVE_POS_MEMORY.get());

    public static final Set<SensorType<? extends Sensor<? super Mob>>> SENSOR_TYPES = Set.of();

    /**
     * Lower numbers are higher priority, so startLeaving (1) runs before the walk-away step (2),
     * and the end check (10) comes last. The same distance is used as the walk-away range and as
     * the end threshold.
     */
    public static <E extends TavernVisitorEntity> List<Pair<Integer, ? extends BehaviorControl<? super E>>> defaultBehaviors(int visitorLeaveDistanceFromTavern) {
        return ImmutableList.of(
            Pair.of(1, startLeaving()),
            Pair.of(2, SetWalkTargetAwayFrom.m_257620_(MemoryModuleRegistry.LEAVE_POS_MEMORY.get(), 0.5F, visitorLeaveDistanceFromTavern, true)),
            Pair.of(10, finishedLeaving(visitorLeaveDistanceFromTavern))
        );
    }

    public static <E extends TavernVisitorEntity> BehaviorControl<E> startLeaving() {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_258080_(MemoryModuleRegistry.LEAVE_POS_MEMORY.get()),
            instance.m_257492_(MemoryModuleRegistry.CHAIR_POI_MEMORY.get()),
            instance.m_257492_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get())
        ).apply(instance, (leavePos, chairPos, patienceTicks) -> (serverLevel, tavernVisitor, gameTime) -> {
            // Resetting patience here gives the countdown in finishedLeaving a fresh
            // DEFAULT_PATIENCE budget for the walk out.
            patienceTicks.m_257512_(TavernVisitorEntity.DEFAULT_PATIENCE);
            BlockPos pos = tavernVisitor.m_20183_();
            // The walk-away behaviour and the end-distance check both measure from this spot.
            leavePos.m_257512_(pos);
            if (instance.m_257828_(chairPos).isPresent()) {
                serverLevel.m_8904_().m_27154_(instance.m_257828_(chairPos).get().m_122646_());
                chairPos.m_257971_();
            }
            GlobalPos anchorGlobalPos = tavernVisitor.m_6274_().m_21952_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get()).orElse(null);
            if (anchorGlobalPos != null) {
                // Nothing is reported if the stored tavern position no longer holds an
                // AnchorBlockEntity.
                if (serverLevel.m_7702_(anchorGlobalPos.m_122646_()) instanceof AnchorBlockEntity anchor) {
                    anchor.removeVisitor();
                    // A visitor still waiting counts as unhappy even if satisfied. A missing
                    // satisfaction memory reads as 0, so neither counter changes.
                    if (tavernVisitor.waitingForFoodOrDrink()) {
                        anchor.addUnhappyVisitor();
                    } else if (tavernVisitor.m_6274_().m_21952_(MemoryModuleRegistry.SATISFACTION_MEMORY.get()).orElse(0) > 0) {
                        anchor.addHappyVisitor();
                    }
                }
            }
            return true;
        }));
    }

    public static <E extends TavernVisitorEntity> BehaviorControl<E> finishedLeaving(int visitorLeaveDistanceFromTavern) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257495_(MemoryModuleRegistry.LEAVE_POS_MEMORY.get()),
            instance.m_257495_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get())
        ).apply(instance, (leavePos, patienceTicks) -> (serverLevel, tavernVisitor, gameTime) -> {
            BlockPos visitorLeavePos = instance.m_258051_(leavePos);
            BlockPos pos = tavernVisitor.m_20183_();
            int distance = visitorLeavePos.m_123333_(pos);
            // With a threshold of 20, a visitor 20 blocks from its leave spot ends, as does one
            // whose patience is at zero or below.
            if (distance >= visitorLeaveDistanceFromTavern || instance.m_258051_(patienceTicks) <= 0) {
                tavernVisitor.m_146870_();
            }
            // Patience drops by one on every run, so it caps how many ticks leaving can take.
            patienceTicks.m_257512_(instance.m_258051_(patienceTicks) - 1);
            return true;
        }));
    }
}
