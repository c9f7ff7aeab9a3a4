/*
 * Works out which tavern visitor types the station blocks at given positions can spawn, and how
 * heavily each is weighted for the level's dimension and time of day. blockStates reads the block
 * states, spawnableMobs maps each one to candidate types and tallies them, and setWeightAtTime
 * picks a weight curve through weightAtGameTime and stores its value on a SpawnData. No state is
 * shared; each curve is a new function of the tick within one day.
 */
package alrira.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;

import alrira.block.CoffeeMachineBlock;
import alrira.block.DistilleryBlock;
import alrira.block.GrillBlock;
import alrira.block.KegBlock;
import alrira.entity.TavernVisitorEntity;
import alrira.init.EntityRegistry;
import alrira.tags.EntityTags;

public class SpawnHelper {

    /**
     * Tick marks within one day of DAY_END ticks; the curves below measure distances between them.
     */
    private static final int DAY = 0;
    private static final int NOON = 6000;
    private static final int SUNSET = 12000;
    private static final int NIGHT = 13000;
    private static final int MIDNIGHT = 18000;
    private static final int SUNRISE = 23000;
    private static final int DAY_END = 24000;

    /**
     * Relative weights, each a tenth of the one before, so a wrong-dimension mob is a hundredth as
     * likely as a common one.
     */
    private static final int COMMON_WEIGHT = 1000;
    private static final int RARE_WEIGHT = 100;
    private static final int WRONG_DIMENSION_WEIGHT = 10;
    private static final int UNKNOWN_ENTITY_WEIGHT = 1;

    public static List<BlockState> blockStates(Level level, Set<BlockPos> positions) {
        return positions.stream().map(level::m_8055_).toList();
    }

    public static List<EntityType<? extends TavernVisitorEntity>> spawnableMobs(BlockState blockState) {
        // Kegs and distilleries offer two types, so one block adds to two entries in the tally.
        Block block = blockState.m_60734_();
        // This is chosen so that each station has a mob that spawns from that station, for the most part
        if (block instanceof FurnaceBlock) {
            return List.of(EntityRegistry.TAVERN_SKELETON.get());
        } else if (block instanceof CoffeeMachineBlock) {
            return List.of(EntityRegistry.TAVERN_CREEPER.get());
        } else if (block instanceof GrillBlock) {
            return List.of(EntityRegistry.TAVERN_VILLAGER.get());
        } else if (block instanceof KegBlock) {
            return List.of(EntityRegistry.TAVERN_VILLAGER.get(), EntityRegistry.TAVERN_ZOMBIE.get());
        } else if (block instanceof DistilleryBlock) {
            return List.of(EntityRegistry.TAVERN_EVOKER.get(), EntityRegistry.TAVERN_WITCH.get());
        } else {
            return List.of();
        }
    }

    /**
     * Counts how many of the given blocks offer each type, adding one per offer, so repeated
     * stations raise the count. Two kegs and a grill give villager 3 and zombie 2. Non-station
     * blocks add nothing, so an empty input gives an empty map.
     */
    public static Map<EntityType<? extends TavernVisitorEntity>, Integer> spawnableMobs(Collection<BlockState> blockStates) {
        Map<EntityType<? extends TavernVisitorEntity>, Integer> map = new HashMap<>();
        for (var blockState : blockStates) {
            List<EntityType<? extends TavernVisitorEntity>> entities = spawnableMobs(blockState);
            for (var entity : entities) {
                map.compute(entity, (k, v) -> v == null ? 1 : v + 1);
            }
        }

        return map;
    }

    private static Function<Long, Integer> hostileMobWeights() {
        return gt -> {
            if (gt >= NIGHT && gt <= SUNRISE) {
                return COMMON_WEIGHT;
            }
            // Outside the night window the weight climbs from RARE_WEIGHT at NOON toward
            // COMMON_WEIGHT; d2 measures to the next day's NOON so late ticks wrap. At tick 0, d1
            // is 6000, the fraction is 0.5 and the weight is 550; at 23500, d2 is 6500, giving
            // 588.
            double maxDist = Math.abs(MIDNIGHT - NOON);
            long d1 = Math.abs(gt - NOON);
            long d2 = Math.abs(DAY_END + NOON - gt);
            double dist = Math.min(d1, d2);

            return (int) Math.ceil(org.joml.Math.lerp(RARE_WEIGHT, COMMON_WEIGHT, dist / maxDist));
        };
    }

    private static Function<Long, Integer> friendlyMobWeights() {
        return gt -> {
            if (gt >= DAY && gt <= SUNSET) {
                return COMMON_WEIGHT;
            }
            // After SUNSET the weight falls toward RARE_WEIGHT at MIDNIGHT. At tick 13000, d1 is
            // 5000, so lerp gives 475.
            double maxDist = Math.abs(DAY - SUNSET);
            long d1 = Math.abs(gt - MIDNIGHT);
            long d2 = Math.abs(DAY_END + gt - MIDNIGHT);
            double dist = Math.min(d1, d2);

            return (int) Math.ceil(org.joml.Math.lerp(RARE_WEIGHT, COMMON_WEIGHT, dist / maxDist));
        };
    }

    public static Function<Long, Integer> overworldWeights(EntityType<? extends TavernVisitorEntity> entity) {
        // A tavern mob without the overworld tag gets WRONG_DIMENSION_WEIGHT; otherwise villagers
        // take the daytime curve, the listed hostile types the night curve, and any other type the
        // minimum weight.
        if (entity.m_204039_(EntityTags.TAVERN_MOB) && !entity.m_204039_(EntityTags.TAVERN_OVERWORLD_MOB)) {
            return gt -> WRONG_DIMENSION_WEIGHT;
        } else if (entity == EntityRegistry.TAVERN_VILLAGER.get()) {
            return friendlyMobWeights();
        } else if (entity == EntityRegistry.TAVERN_SKELETON.get()) {
            return hostileMobWeights();
        } else if (entity == EntityRegistry.TAVERN_CREEPER.get()) {
            return hostileMobWeights();
        } else if (entity == EntityRegistry.TAVERN_ZOMBIE.get()) {
            return hostileMobWeights();
        } else if (entity == EntityRegistry.TAVERN_WITCH.get()) {
            return hostileMobWeights();
        } else if (entity == EntityRegistry.TAVERN_EVOKER.get()) {
            return hostileMobWeights();
        } else {
            return gt -> UNKNOWN_ENTITY_WEIGHT;
        }
    }

    public static Function<Long, Integer> netherWeights(EntityType<? extends TavernVisitorEntity> entity) {

        // A nether-tagged type gets a flat COMMON_WEIGHT at every tick; a type with neither tag
        // gets UNKNOWN_ENTITY_WEIGHT.
        if (entity.m_204039_(EntityTags.TAVERN_MOB) && !entity.m_204039_(EntityTags.TAVERN_NETHER_MOB)) {
            return gt -> WRONG_DIMENSION_WEIGHT;
        } else if (entity.m_204039_(EntityTags.TAVERN_NETHER_MOB)) {
            return gt -> COMMON_WEIGHT;
        } else {
            return gt -> UNKNOWN_ENTITY_WEIGHT;
        }
    }

    public static Function<Long, Integer> endWeights(EntityType<? extends TavernVisitorEntity> entity) {
        // Same three-way rule as netherWeights, keyed on the end tag.
        if (entity.m_204039_(EntityTags.TAVERN_MOB) && !entity.m_204039_(EntityTags.TAVERN_END_MOB)) {
            return gt -> WRONG_DIMENSION_WEIGHT;
        } else if (entity.m_204039_(EntityTags.TAVERN_END_MOB)) {
            return gt -> COMMON_WEIGHT;
        } else {
            return gt -> UNKNOWN_ENTITY_WEIGHT;
        }
    }

    public static Function<Long, Integer> weightAtGameTime(Level level, EntityType<? extends TavernVisitorEntity> entity) {
        // Picks the curve by comparing the level's m_46472_ key with three fixed Level keys; any
        // other key gives UNKNOWN_ENTITY_WEIGHT for every type.
        if (level.m_46472_() == Level.f_46428_) {
            return overworldWeights(entity);
        } else if (level.m_46472_() == Level.f_46429_) {
            return netherWeights(entity);
        } else if (level.m_46472_() == Level.f_46430_) {
            return endWeights(entity);
        } else {
            return gt -> UNKNOWN_ENTITY_WEIGHT;
        }
    }

    public static void setWeightAtTime(SpawnFunction.SpawnData spawnData, Level level) {
        Function<Long, Integer> weightFunc = weightAtGameTime(level, spawnData.getEntityType());
        // Reducing modulo DAY_END brings the tick into the single-day range the curves compare
        // against.
        Integer weight = weightFunc.apply(level.m_46468_() % DAY_END);
        spawnData.setTimeWeight(weight);
    }

}
