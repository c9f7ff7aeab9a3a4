package alrira.entity.ai.behavior;

import static alrira.init.MemoryModuleRegistry.*;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.behavior.declarative.MemoryAccessor;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import alrira.block.ChairBlock;
import alrira.entity.TavernVisitorEntity;
import alrira.entity.ai.Activities;
import alrira.init.POIRegistry;

/**
 * Behavior factories for tavern visitors. Each one reads and writes only brain memories, so the
 * memory sets below must cover everything these behaviors touch.
 */
public class TavernVisitBehaviors {
    /**
     * Every memory a behavior here reads or writes must be listed, because the brain holds only
     * the memory types it is created with.
     */
    public static final Set<MemoryModuleType<?>> MEMORY_TYPES = Set.of(
        TAVERN_POI_MEMORY.get(),
        CHAIR_POI_MEMORY.get(),
        CURRENT_POI_MEMORY.get(),
        CLOSE_DISTANCE_MEMORY.get(),
        MemoryModuleType.f_26371_,
        MemoryModuleType.f_26370_,
        MemoryModuleType.f_26326_,
        MemoryModuleType.f_26377_,
        MemoryModuleType.f_26367_,
        MemoryModuleType.f_26368_,
        MemoryModuleType.f_148206_,
        MemoryModuleType.f_148205_,
        SITTING_ON_MEMORY.get(),
        PATIENCE_TICKS_MEMORY.get(),
        SATISFACTION_MEMORY.get(),
        INPATIENT_TIMES_MEMORY.get(),
        IS_INPATIENT_MEMORY.get(),
        VISIT_COMPLETE_MEMORY.get()
    );

    // Sensors used by tavern visitors for player interactions
    public static final Set<SensorType<? extends Sensor<? super Mob>>> SENSOR_TYPES = Set.of(
        SensorType.f_26812_,  // NEAREST_PLAYERS
        SensorType.f_26811_   // NEAREST_LIVING_ENTITIES
    );

    /**
     * Build the complete behavior list for tavern visitors.
     * @param chairSearchRadius radius to search for empty chairs
     * @param maxPatienceTicks maximum patience in ticks
     * @return list of behaviors with priorities
     */
    public static <E extends TavernVisitorEntity> List<Pair<Integer, ? extends BehaviorControl<? super E>>> defaultBehaviors(
            int chairSearchRadius, int maxPatienceTicks) {
        // Lower numbers run first within a tick. Validation is at 0 so that a broken chair or
        // tavern is forgotten before selectPOI reads those memories in the same tick.
        return List.of(
            // Validation (priority 0) - run first
            Pair.of(0, validateTavern()),
            Pair.of(0, validateChair()),

            // Find seat (priority 1)
            Pair.of(1, findChair(chairSearchRadius)),

            // Select destination (priority 2)
            Pair.of(2, selectPOI()),

            // Navigate (priority 3)
            Pair.of(3, walkToTarget(0.5F)),

            // Actions (priority 5)
            Pair.of(5, sit(maxPatienceTicks)),
            Pair.of(5, decreasePatience(maxPatienceTicks)),
            Pair.of(5, inpatient()),

            // Completion (priority 10)
            Pair.of(10, leave())
        );
    }

    /**
     * Behavior that finds a chair POI within the search radius
     * and stores its position in memory.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> findChair(int chairSearchRadius) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_258080_(CHAIR_POI_MEMORY.get())
        ).apply(instance, chairPos -> (level, entity, time) -> {
            // The filter accepts every chair POI in range, whether or not another visitor is using
            // it. The first position the manager returns is kept.
            PoiManager poiManager = level.m_8904_();

            // Search for chair POI within radius
            Optional<BlockPos> poiPos = poiManager.m_217946_(
                POIRegistry.CHAIR_POI_PREDICATE,
                (pos, poi) -> true,
                entity.m_20183_(),
                chairSearchRadius
            );

            // Returning false leaves the chair memory empty, so the search is tried again on a
            // later tick.
            if (poiPos.isEmpty()) {
                return false; // No chair found
            }

            // Convert BlockPos to GlobalPos and store in memory
            BlockPos pos = poiPos.get();
            // The current level's dimension is stored, so validateChair's dimension check passes
            // for a freshly found chair.
            GlobalPos globalPos = GlobalPos.m_122643_(level.m_46472_(), pos);
            chairPos.m_257512_(globalPos);

            return true; // Chair found
        }));
    }

    /**
     * Behavior that validates the tavern POI still exists.
     * Runs every tick to detect broken tavern blocks.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> validateTavern() {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257495_(TAVERN_POI_MEMORY.get())
        ).apply(instance, tavernPos -> (level, entity, time) -> {
            // Check if tavern POI still exists
            GlobalPos globalPos = instance.m_258051_(tavernPos);
            BlockPos pos = globalPos.m_122646_();
            PoiManager poiManager = level.m_8904_();
            boolean exists = poiManager.m_27091_(
                pos,
                POIRegistry.TAVERN_POI_PREDICATE
            );

            // In both branches the result is true. Only the memory erase differs, and an erase
            // makes selectPOI fall back to the tavern or clear the target.
            if (!exists || globalPos.m_122640_() != level.m_46472_()) {
                // Tavern was destroyed or is in another dimension - forget it
                tavernPos.m_257971_();
                return true;
            }

            return true; // Tavern still exists
        }));
    }

    /**
     * Behavior that validates the chair POI still exists.
     * Runs every tick to detect broken chairs.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> validateChair() {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257495_(CHAIR_POI_MEMORY.get())
        ).apply(instance, chairPos -> (level, entity, time) -> {
            // Check if chair POI still exists
            GlobalPos globalPos = instance.m_258051_(chairPos);
            BlockPos pos = globalPos.m_122646_();
            PoiManager poiManager = level.m_8904_();
            boolean exists = poiManager.m_27091_(
                pos,
                POIRegistry.CHAIR_POI_PREDICATE
            );

            // Erasing the chair makes selectPOI target the tavern again and lets findChair search
            // for another seat.
            if (!exists || globalPos.m_122640_() != level.m_46472_()) {
                // Chair was destroyed or is in another dimension - forget it
                chairPos.m_257971_();
                return true;
            }

            return true; // Chair still exists
        }));
    }

    /**
     * Behavior that selects POI destination based on current state.
     * Priority: chair, then tavern; the target is cleared when no tavern is known.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> selectPOI() {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257492_(TAVERN_POI_MEMORY.get()),
            instance.m_257492_(CHAIR_POI_MEMORY.get()),
            instance.m_257492_(CURRENT_POI_MEMORY.get()),
            instance.m_257492_(CLOSE_DISTANCE_MEMORY.get())
        ).apply(instance, (tavernPos, chairPos, currentPos, closeDistance) -> (level, entity, time) -> {
            // The chair wins over the tavern. With no tavern, any chair is ignored and the target
            // is cleared.
            Optional<GlobalPos> tavern = instance.m_257828_(tavernPos);
            Optional<GlobalPos> chair = instance.m_257828_(chairPos);

            // If no tavern, clear the target
            if (tavern.isEmpty()) {
                // Both memories are erased together, because walkToTarget reads both values
                // directly and needs both present.
                currentPos.m_257971_();
                closeDistance.m_257971_();
                return false;
            }

            // If we have a chair, target it (highest priority)
            if (chair.isPresent()) {
                currentPos.m_257512_(chair.get());
                // A close distance of 0 walks onto the chair block itself. The tavern uses 8, so
                // stopping anywhere within 8 blocks of it is enough.
                closeDistance.m_257512_(0);
                return true;
            }

            // If we have a tavern, target it
            currentPos.m_257512_(tavern.get());
            closeDistance.m_257512_(8);
            return true;
        }));
    }

    /**
     * Behavior that walks to the selected target.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> walkToTarget(float speed) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257495_(CURRENT_POI_MEMORY.get()),
            instance.m_257495_(CLOSE_DISTANCE_MEMORY.get()),
            instance.m_258080_(SITTING_ON_MEMORY.get())
        ).apply(instance, (currentPos, closeDistance, sittingOn) -> (level, entity, time) -> {
            // The sitting memory is only a run condition in this group, and its value is never
            // read.
            GlobalPos globalPos = instance.m_258051_(currentPos);
            BlockPos pos = globalPos.m_122646_();

            // The walk target is rewritten on every run with the stored close distance, so a
            // changed target takes effect on the next tick.
            BehaviorUtils.m_22617_(
                entity,
                pos,
                speed,
                instance.m_258051_(closeDistance)
            );

            return true;
        }));
    }

    /**
     * Behavior that makes the visitor sit on a chair.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> sit(int maxPatienceTicks) {
        // This runs before decreasePatience at the same priority, so patience is reset to the
        // maximum on every tick the visitor is not riding. The countdown only advances once the
        // visitor is seated.
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_258080_(SITTING_ON_MEMORY.get()),
            instance.m_258080_(VISIT_COMPLETE_MEMORY.get()),
            instance.m_257495_(CHAIR_POI_MEMORY.get()),
            instance.m_257492_(PATIENCE_TICKS_MEMORY.get())
        ).apply(instance, (sittingOn, visitComplete, chairPos, patienceTicks) -> (level, entity, time) -> {
            // Sit down
            if (!entity.m_20159_()) {
                // Initialize patience ticks
                patienceTicks.m_257512_(maxPatienceTicks);

                GlobalPos globalPos = instance.m_258051_(chairPos);
                BlockPos pos = globalPos.m_122646_();

                // Check distance to chair block
                double distance = pos.m_123333_(entity.m_20183_());
                // A false result here keeps walkToTarget moving toward the chair. Patience has
                // already been reset above.
                if (distance > 1.5) {
                    return false; // Too far, continue walking
                }

                BlockState chairState = level.m_8055_(pos);
                Block chairBlock = chairState.m_60734_();
                if (chairBlock instanceof ChairBlock chair) {
                    Entity sitEntity = chair.sitEntity(level, pos, entity);
                    if (sitEntity != null) {
                        sittingOn.m_257512_(sitEntity);
                    }
                }
                // True is returned even when the block is no longer a ChairBlock or no seat entity
                // was made. The next tick tries again while the visitor is still not riding.
                return true;
            }

            return false; // Already sitting
        }));
    }

    /**
     * Behavior that decreases patience and plays particle effects.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> decreasePatience(int maxPatienceTicks) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257492_(PATIENCE_TICKS_MEMORY.get()),
            instance.m_257492_(INPATIENT_TIMES_MEMORY.get()),
            instance.m_258080_(IS_INPATIENT_MEMORY.get())
        ).apply(instance, (patienceTicks, inpatient, isInpatient) -> (level, entity, time) -> {
            Optional<Integer> optTime = instance.m_257828_(patienceTicks);
            // A missing patience memory counts as full patience.
            int ticks = optTime.orElse(maxPatienceTicks);

            // Decrease patience
            ticks--;
            patienceTicks.m_257512_(ticks);

            // Play particles every 200 ticks once patience is at or below half
            if (ticks % 200 == 0 && ticks <= maxPatienceTicks / 2) {
                int intensity = ticks / 200; // Fewer particles as patience decreases
                Vector3f dustColor = new Vector3f(0.4F, 0.6F, 1.0F);
                DustParticleOptions dustParticle = new DustParticleOptions(dustColor, 0.5F);

                // Spawn particles just above the visitor's head
                double headY = entity.m_20186_() + entity.m_20206_() + 0.15;
                level.m_8767_(
                    dustParticle,
                    entity.m_20185_(),
                    headY,
                    entity.m_20189_(),
                    intensity, // particle count
                    0.2, 0.1, 0.2,
                    0.01
                );
            }

            // When patience reaches zero, become inpatient
            if (ticks <= 0) {
                // Increment inpatient counter
                int inpatientCount = instance.m_257828_(inpatient).orElse(0);
                inpatient.m_257512_(inpatientCount + 1);

                isInpatient.m_257512_(true);
            }

            return true;
        }));
    }

    /**
     * Behavior that makes the visitor inpatient: it stands up, switches activity
     * and shows angry particles.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> inpatient() {
        // This runs only while the visitor is sitting and the inpatient flag is set. Erasing the
        // sitting memory keeps it from running again until the visitor sits once more.
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257495_(SITTING_ON_MEMORY.get()),
            instance.m_257495_(IS_INPATIENT_MEMORY.get())
        ).apply(instance, (sittingOn, isInpatient) -> (level, entity, time) -> {
            entity.m_8127_();
            sittingOn.m_257971_();
            entity.m_6274_().m_21889_(Activity.f_37988_);

            level.m_8767_(
                ParticleTypes.f_123792_,
                entity.m_20185_(),
                entity.m_20186_() + 1.65,
                entity.m_20189_(),
                5, // number of particles
                0.2, 0.1, 0.2,
                0.01
            );

            level.m_8767_(
                ParticleTypes.f_123744_, // angry villager
                entity.m_20185_(),
                entity.m_20186_() + 1.65,
                entity.m_20189_(),
                5, // number of particles
                0.2, 0.1, 0.2,
                0.01
            );

            return true;
        }));
    }


    /**
     * Behavior that executes last and makes the visitor leave.
     */
    public static <E extends TavernVisitorEntity> BehaviorControl<E> leave() {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
            instance.m_257492_(SITTING_ON_MEMORY.get()),
            instance.m_257492_(MemoryModuleType.f_26368_),
            instance.m_258080_(VISIT_COMPLETE_MEMORY.get())
        ).apply(instance, (sittingOn, nearestPlayer, visitComplete) -> (level, entity, time) -> {
            // The visitor's own position is the throw target when no nearest player is remembered.
            // A player's target is raised by 0.5.
            Vec3 playerPos = entity.m_20182_();

            Optional<Player> player = instance.m_257828_(nearestPlayer);
            if (player.isPresent()) {
                playerPos = player.get().m_20182_().m_82520_(0.0, 0.5, 0.0);
            }

            // Only leave if there's no drink/food pending
            if (!entity.waitingForFoodOrDrink() && !entity.isEating()) {
                // Returned items are thrown first, then the payment, all toward the same target.
                for (ItemStack item : entity.getReturn()) {
                    BehaviorUtils.m_22613_(entity, item, playerPos);
                }
                for (ItemStack item : entity.getPay()) {
                    BehaviorUtils.m_22613_(entity, item, playerPos);
                }

                entity.m_8127_();
                // The seat entity is looked up before the memory is erased, because after the
                // erase it can no longer be read.
                instance.m_257828_(sittingOn).ifPresent(Entity::m_20153_);
                sittingOn.m_257971_();

                entity.m_6274_().m_21889_(Activities.TAVERN_LEAVE);
                // The visit is marked complete in the same step as the activity switch.
                visitComplete.m_257512_(true);

                return true;
            }

            return false;
        }));
    }
}
