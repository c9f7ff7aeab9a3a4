/*
 * Builds the core brain setup for tavern visitors: the memory and sensor sets, plus a priority-0
 * behaviour list for finding a tavern, fleeing at low health, swimming and handling doors. The
 * findTavern and flee factories both use BehaviorBuilder and steer the visitor between activities.
 * A successful search stores the tavern as a GlobalPos and selects TAVERN_VISIT, while a failed
 * one selects TAVERN_NOOP. Low health writes a satisfaction of -1 and selects TAVERN_LEAVE.
 */
package alrira.entity.ai.behavior;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.InteractWithDoor;
import net.minecraft.world.entity.ai.behavior.Swim;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;

import alrira.entity.TavernVisitorEntity;
import alrira.entity.ai.Activities;
import alrira.init.MemoryModuleRegistry;
import alrira.init.POIRegistry;

public class TavernCoreBehaviors {

    /**
     * Holds the tavern target and visit-complete memories that findTavern and flee access, plus
     * one vanilla memory type.
     */
    public static final Set<MemoryModuleType<?>> MEMORY_TYPES = Set.of(
            MemoryModuleRegistry.TAVERN_POI_MEMORY.get(),
            MemoryModuleRegistry.VISIT_COMPLETE_MEMORY.get(),
            MemoryModuleType.f_26379_
    );
    /**
     * Empty, so these core behaviours contribute no sensors.
     */
    public static final Set<SensorType<? extends Sensor<? super Mob>>> SENSOR_TYPES = Set.of(

    );

    /**
     * All four entries share priority 0. tavernSearchRadius goes to FindTavernBehavior, and
     * fleeHealthThreshold goes to flee.
     */
    public static <E extends TavernVisitorEntity> List<Pair<Integer, ? extends BehaviorControl<? super E>>> defaultBehaviors(int tavernSearchRadius, double fleeHealthThreshold) {

        return ImmutableList.of(
                Pair.of(0, new FindTavernBehavior<E>(tavernSearchRadius)),
                Pair.of(0, flee(fleeHealthThreshold)),
                Pair.of(0, new Swim(0.8F)),
                Pair.of(0, InteractWithDoor.m_257893_())
        );
    }


    //returns whether a tavern was found, switching the activity either way
    public static <E extends TavernVisitorEntity> BehaviorControl<E> findTavern(int searchRadius) {
        return BehaviorBuilder.m_258034_(instance ->
                instance.group(instance.m_258080_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get()),
                        instance.m_257492_(MemoryModuleRegistry.VISIT_COMPLETE_MEMORY.get())).apply(instance,
                        (targetAccessor, visitCompleteAccessor) -> (level, entity, gameTime) -> {
                            // Asks the level's POI manager for a position that passes both the
                            // tavern type predicate and the level's active-tavern predicate. The
                            // search covers searchRadius blocks around the entity's block position
                            // and accepts any occupancy.
                            PoiManager poiManager = level.m_8904_();
                            Optional<BlockPos> posOpt = poiManager.m_27186_(
                                    POIRegistry.TAVERN_POI_PREDICATE,
                                    POIRegistry.activeTavernPredicate(level),
                                    entity.m_20183_(),
                                    searchRadius,
                                    PoiManager.Occupancy.ANY);

                            // With no matching tavern in range, the visitor switches to
                            // TAVERN_NOOP and the behaviour returns false, leaving the target
                            // memory untouched.
                            if (posOpt.isEmpty()) {
                                entity.m_6274_().m_21889_(Activities.TAVERN_NOOP);
                                entity.m_6274_().m_21936_(MemoryModuleRegistry.VISIT_COMPLETE_MEMORY.get());
                                return false;
                            }
                            // The same visit-complete memory call is made in both branches, so it
                            // happens whatever the search finds.
                            entity.m_6274_().m_21889_(Activities.TAVERN_VISIT);
                            entity.m_6274_().m_21936_(MemoryModuleRegistry.VISIT_COMPLETE_MEMORY.get());

                            BlockPos pos = posOpt.get();
                            // The block position is paired with the current dimension, because the
                            // target memory stores a GlobalPos.
                            GlobalPos gpos = GlobalPos.m_122643_(level.m_46472_(), pos);
                            targetAccessor.m_257512_(gpos);

                            return true;
                        }));
    }

    //switches to leaving once the health fraction drops below the threshold
    public static <E extends TavernVisitorEntity> BehaviorControl<E> flee(double threshold) {
        return BehaviorBuilder.m_258034_(instance ->
                instance.group(
                        instance.m_258080_(MemoryModuleRegistry.VISIT_COMPLETE_MEMORY.get()),
                        instance.m_257492_(MemoryModuleRegistry.SATISFACTION_MEMORY.get()))
                        .apply(instance,
                        (visitCompleteAccessor, satisfactionAccessor) -> (level, entity, gameTime) -> {
                            // Current health divided by max health is compared strictly. With
                            // threshold 0.3, a visitor at 5 of 20 (0.25) leaves, while one at 6 of
                            // 20 (0.3) stays.
                            if (entity.m_21223_() / entity.m_21233_() < threshold) {
                                // A satisfaction of -1 is written before the activity switches to
                                // TAVERN_LEAVE. The check repeats on every run, and nothing here
                                // restores the earlier activity.
                                satisfactionAccessor.m_257512_(-1);
                                entity.m_6274_().m_21889_(Activities.TAVERN_LEAVE);
                            }

                            // Reports true whether or not the visitor fled.
                            return true;
                        }));
    }
}
