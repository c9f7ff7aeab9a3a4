/*
 * Drives periodic spawning of tavern visitors around an anchor position, and serializes that state
 * through a codec. On each tick it waits out a cooldown, then reads chair count and visitor
 * satisfaction from the anchor block entity to size a batch and a fullness limit. It then picks a
 * ring position, confirms a path back to the anchor, draws entity types by weight and spawns them
 * on walkable blocks near that position. Satisfaction counters are kept as last-seen totals, so
 * each tick only applies the change since the previous tick.
 */
package alrira.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.Weight;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandom;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.event.ForgeEventFactory;

import alrira.TavernMod;
import alrira.block.entity.AnchorBlockEntity;
import alrira.entity.TavernVisitorEntity;

public class SpawnFunction {

/**
 * One weighted spawn choice. Its weight combines a time-based factor, set before each draw, with
 * the number of workstations for that type.
 */
public static class SpawnData implements WeightedEntry {
    private final EntityType<? extends TavernVisitorEntity> entityType;
    /**
     * Starts at 0, so the weight is 0 until setTimeWeight runs; tick sets every entry's weight
     * before drawing.
     */
    private int timeWeight = 0;
    private int workstationCount;

    public SpawnData(EntityType<? extends TavernVisitorEntity> entityType, int workstationCount) {
        this.entityType = entityType;
        this.workstationCount = workstationCount;
    }

    /**
     * Target of the codec's decoder; the unchecked cast assumes every registry entry stored under
     * entity_type is a visitor type.
     */
    private static SpawnData newSpawnData(EntityType<?> entityType, int workstationCount) {
        return new SpawnData((EntityType<? extends TavernVisitorEntity>) entityType, workstationCount);
    }

    public EntityType<?> getEntityTypeGeneric() {
        return this.entityType;
    }

    public EntityType<? extends TavernVisitorEntity> getEntityType() {
        return this.entityType;
    }

    public int getWorkstationCount() {
        return this.workstationCount;
    }

    /**
     * Weight is timeWeight × workstationCount^0.85, rounded up: 4 workstations give about 3.25, so
     * a timeWeight of 10 yields ceil(32.5) = 33. A negative product is only logged and still
     * passed on.
     */
    @Override
    public Weight m_142631_() {
        double weightMod = Math.pow(workstationCount, 0.85);
        double weight = timeWeight * weightMod;
        if (weight < 0) {
            TavernMod.LOGGER.error("Weight is less than 0! {} {} {} {}", weight, timeWeight, workstationCount,
                    weightMod);
    }
        return Weight.m_146282_((int)Math.ceil(weight));
    }

    public void setTimeWeight(int timeWeight) {
        this.timeWeight = timeWeight;
    }

    @Override
    public String toString() {
        // Calls the weight method, so the printed weight reflects the current timeWeight.
        return "SpawnData{" +
                "entityType=" + this.entityType +
                ", weight=" + this.m_142631_() +
                ", timeWeight=" + this.timeWeight +
                ", workstationCount=" + this.workstationCount +
                '}';
    }

    /**
     * Serializes only the type and workstation count, so a decoded entry has timeWeight 0 until
     * its weight is set again.
     */
    public static final Codec<SpawnData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.f_256780_.m_194605_().fieldOf("entity_type").forGetter(SpawnData::getEntityTypeGeneric),
            Codec.INT.fieldOf("workstation_count").forGetter(SpawnData::getWorkstationCount)
    ).apply(instance, SpawnData::newSpawnData));
}

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Fraction of the way v lies from a to b, limited to 0..1; equal bounds return 0 to avoid
     * dividing by zero. For the defaults (100, 600, 200) this gives 0.2.
     */
    private static double clampedInverseLerp(double a, double b, double v) {
        if (a == b)
            return 0;
        return clamp((v - a) / (b - a), 0, 1);
    }

    // Info gathering variables
    private int minRadius = 40;
    /**
     * Ring of candidate spawn distances around the anchor; getRandomPos may shrink both when they
     * exceed the sim distance.
     */
    private int maxRadius = 90;
    private int maxAttempts = 10;

    /**
     * Holds at most this many recent spawn positions; the oldest is dropped first.
     */
    private int maxCacheSize = 10;

    /**
     * Half-widths of the box, in blocks, that spawnAround searches around the chosen position, so
     * 3 gives a 7×7 column area.
     */
    private int clusterXSize = 3;
    private int clusterZSize = 3;

    // Spawning variables
    private static int minCooldown = 100;
    private static int maxCooldown = 600;
    private static int defaultCooldown = 200;

    /**
     * Per-chair multipliers: the visitor target scales the chair-based target, and the bonus grows
     * it with the anchor's minigame duration.
     */
    private double visitorTarget = 1.5;
    private double bonusTargetOverTime = 0.00005;
    private double chairTargetMod = 0.875;

    /**
     * Fractions of the spawn target: the initial batch, the free-slot threshold below which
     * nothing spawns, and the batch cap.
     */
    private double initialBatchSize = 0.3;
    private double minBatchSize = 0.3;
    private double maxBatchSize = 0.75;

    // Spawning member variables
    private final BlockPos pos;
    private List<SpawnData> validSpawns = new ArrayList<>();

    /**
     * Interpolation factor between the min and max cooldown. Only reset and the codec set it, so
     * with the defaults the cooldown stays 200 ticks.
     */
    private double frequency = clampedInverseLerp(minCooldown, maxCooldown, defaultCooldown);
    /**
     * A value of -1 means the batch has not been sized yet; the first tick that reaches the anchor
     * sets it from the chair count.
     */
    private int batchSize = -1;
    private long lastSpawnTime = 0;
    /**
     * Last-seen totals from the anchor, used to turn its running counts into per-tick changes.
     */
    private int happyVisitors = 0;
    private int unhappyVisitors = 0;

    // Recently found spawn locations, used as a fallback when no new location is found
    private List<BlockPos> spawnLocationsCache = new ArrayList<>();

    public SpawnFunction(BlockPos pos) {
        this.pos = pos;
        this.reset();
    }

    /**
     * Used only by the codec to restore saved state; the location cache and time weights start
     * empty or zero.
     */
    private SpawnFunction(BlockPos pos, List<SpawnData> validSpawns, double frequency, int batchSize, long lastSpawnTime, int happyVisitors,
            int unhappyVisitors) {
        this.pos = pos;
        this.validSpawns = validSpawns;
        this.frequency = frequency;
        this.batchSize = batchSize;
        this.lastSpawnTime = lastSpawnTime;
        this.happyVisitors = happyVisitors;
        this.unhappyVisitors = unhappyVisitors;
    }

    /**
     * Restores the same defaults the codec uses for absent fields. It leaves the spawn list and
     * location cache unchanged.
     */
    public void reset() {
        this.frequency = clampedInverseLerp(minCooldown, maxCooldown, defaultCooldown);
        this.batchSize = -1;
        this.lastSpawnTime = 0;
        this.happyVisitors = 0;
        this.unhappyVisitors = 0;
    }

    /**
     * Replaces the whole spawn list with a fresh entry per map key, so any weights set earlier are
     * discarded.
     */
    public void setSpawnableMobs(Map<EntityType<? extends TavernVisitorEntity>, Integer> spawnableMobs) {
        List<SpawnData> validSpawns = new ArrayList<>();
        for (var mobEntry : spawnableMobs.entrySet()) {
            SpawnData data = new SpawnData(mobEntry.getKey(), mobEntry.getValue());
            validSpawns.add(data);
        }
        this.validSpawns = validSpawns;
    }

    private BlockPos getRandomPos(ServerLevel level) {
        // Function to get a random position at x, z positions around, then move up out of solid blocks
        int simDistance = level.m_7654_().m_6846_().m_184213_() * 16;

        // With a sim distance of 48, the ratio is 90/48 = 1.875; the radii become floor(90/1.875)
        // = 48 and floor(40/1.875) = 21.
        double radiusMod = (double)this.maxRadius / simDistance;

        int maxRadius = this.maxRadius;
        int minRadius = this.minRadius;

        // scale down to bounds if max radius is greater than sim distance
        if (radiusMod > 1.0) {
            maxRadius = (int) Math.floor(maxRadius / radiusMod);
            minRadius = (int) Math.floor(minRadius / radiusMod);
            maxRadius = Math.min(maxRadius, simDistance);
        }

        RandomSource random = level.m_213780_();
        // Each attempt picks a uniform angle and a radius in the ring, then takes the top of the
        // heightmap column at that x, z.
        for (int i = 0; i < this.maxAttempts; i++) {
            double angle = random.m_188500_() * Math.PI * 2;
            double radius = random.m_188500_() * (maxRadius - minRadius) + minRadius;
            int x = this.pos.m_123341_() + (int) Math.round(Math.cos(angle) * radius);
            int z = this.pos.m_123343_() + (int) Math.round(Math.sin(angle) * radius);

            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

            BlockPos pos = new BlockPos(x, y, z);
            // Positions that fail this level check are skipped and use up one of the maxAttempts
            // tries.
            if (!level.m_46749_(pos)) {
                continue;
            }

            TavernMod.LOGGER.debug("Found spawn location at {}", pos);
            level.m_8055_(pos);
            // Steps upward until the block state check is false, following the comment at the top
            // of the method.
            while (level.m_8055_(pos).m_280296_()) {
                pos = pos.m_7494_();
            }

            return pos;        
        }

        // Returned after all attempts fail; randomPos then falls back to the cache.
        return null;
    }

    /**
     * A fresh position is always preferred and recorded. Only when none is found does it return a
     * random cached one. It returns null when the cache is empty too.
     */
    private BlockPos randomPos(ServerLevel level) {
        BlockPos pos = getRandomPos(level);
        if (pos == null) {
            if (!this.spawnLocationsCache.isEmpty()) {
                return this.spawnLocationsCache.get(level.m_213780_().m_188503_(this.spawnLocationsCache.size()));
            }
            return null;
        }

        this.spawnLocationsCache.add(pos);
        if (this.spawnLocationsCache.size() > this.maxCacheSize) {
            this.spawnLocationsCache.remove(0);
        }
        return pos;
    }

    /**
     * Builds a throwaway mob of the given type at the spawn position and asks its navigation for a
     * path to the anchor. Nothing is added to the level, and a type that cannot be created counts
     * as unreachable.
     */
    private boolean canPathfind(ServerLevel level, EntityType<? extends Mob> mobType, BlockPos spawnPos, BlockPos target) {
        while (level.m_8055_(spawnPos).m_280296_()) {
            spawnPos = spawnPos.m_7494_();
        }
        Mob mob = mobType.m_20615_(level);
        if (mob == null) {
            return false;
        }

        // Moves the target down until the block beneath it passes the same state check used for
        // spawn positions.
        while (!level.m_8055_(target.m_7495_()).m_280296_()) {
            target = target.m_7495_();
        }

        mob.m_20035_(spawnPos, 0, 0);
        // Uses the configured maxRadius rather than the scaled one: 90 × 2 + 1 = 181.
        mob.m_21051_(Attributes.f_22277_).m_22100_(this.maxRadius * 2+1);
        mob.m_6853_(true);
        // The second argument, 3, is passed to the pathfinding call along with the target.
        Path path = mob.m_21573_().m_7864_(target, 3);
        return path != null && path.m_77403_();
    }



    /**
     * Flood fill from center. Each step moves one block along x or z, and may rise or drop one
     * block, giving 12 candidates per position. A candidate is kept only inside the box and when
     * isWalkable accepts it, so the result always contains at least center.
     */
    private Set<BlockPos> getReachablePositions(ServerLevel level, BlockPos center, int xRadius, int zRadius) {
        // Uses breadth first search to find all reachable positions starting at center

        Set<BlockPos> reachable = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        queue.add(center);
        reachable.add(center);
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            // only check positions directly adjacent (not diagonal) to the current one
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    if (Math.abs(x) + Math.abs(z) != 1) {
                        continue;
                    }
                    for (int y = -1; y <= 1; y++) {
                        BlockPos newPos = pos.m_7918_(x, y, z);
                        int xDist = Math.abs(newPos.m_123341_() - center.m_123341_());
                        int zDist = Math.abs(newPos.m_123343_() - center.m_123343_());
                        if (xDist > xRadius || zDist > zRadius) {
                            continue;
                        }
                        // Checked before isWalkable, so each position's blocks are read at most
                        // once per search.
                        if (reachable.contains(newPos)) {
                            continue;
                        }

                        if (!isWalkable(level, newPos)) {
                            continue;
                        }
                        reachable.add(newPos);
                        queue.add(newPos);
                    }
                }
            }
        }

        return reachable;
    }

    private static boolean isWalkable(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockState below = level.m_8055_(pos.m_7495_());
        // Requires the shape test on the position itself and the state check on the block below,
        // so visitors stand on top of a block.
        return state.m_60812_(level, pos).m_83281_() && (below.m_280296_());
    }

    /**
     * Spawns one entity per list element, each at an independently drawn reachable position, so
     * several visitors may share a block. The list is never empty because center is always
     * reachable.
     */
    private void spawnAround(ServerLevel level, BlockPos pos, List<EntityType<? extends TavernVisitorEntity>> entityTypes, int maxXDist, int maxZDist) {
        ArrayList<BlockPos> clusterLocations = new ArrayList<>(getReachablePositions(level, pos, maxXDist, maxZDist));

        for (EntityType<? extends TavernVisitorEntity> entityType : entityTypes) {
            BlockPos spawnPos = clusterLocations.get(level.f_46441_.m_188503_(clusterLocations.size()));

            TavernVisitorEntity entity = entityType.m_20615_(level);
            if (entity == null) {
                TavernMod.LOGGER.warn("Unable to create TavernVisitorEntity for entityType: " + entityType);
                continue;
            }
            entity.m_20035_(spawnPos, 0, 0);
            // Runs Forge's finalize-spawn hook with the EVENT spawn type before the entity is
            // added to the level.
            ForgeEventFactory.onFinalizeSpawn(entity, level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
            level.m_7967_(entity);
        }
    }

    private boolean canSpawn(ServerLevel level) {
        // With the default frequency 0.2, the cooldown is 100 + 0.2 × 500 = 200 ticks since the
        // last recorded spawn.
        double cooldown = org.joml.Math.lerp(minCooldown, maxCooldown, this.frequency);
        return level.m_46467_() - this.lastSpawnTime >= cooldown;
    }

    /**
     * Does nothing unless the cooldown has passed and the block at pos is an AnchorBlockEntity.
     * The steps run in order: batch size, then fullness check, then location and path check, then
     * weighted draw and spawn.
     */
    public void tick(ServerLevel level) {
        if (this.validSpawns.isEmpty()) {
            TavernMod.LOGGER.warn("No spawns found!");
            return;
        }

        if (!this.canSpawn(level)) {
            return;
        }

        BlockEntity be = level.m_7702_(this.pos);
        if (be instanceof AnchorBlockEntity anchorBlockEntity) {
            // Tavern fullness logic
            int chairs = anchorBlockEntity.getChairCount();
            // Example: 8 chairs give 8^0.875 ≈ 6.17, so a first batch of ceil(6.17 × 0.3) = 2.
            double target = Math.pow(chairs, this.chairTargetMod);
            if (this.batchSize == -1) {
                this.batchSize = (int) Math.ceil(target * this.initialBatchSize);
            }

            // Calculate batch size modifiers based on visitor satisfaction
            int newHappyVisitors = anchorBlockEntity.getHappyVisitors() - this.happyVisitors;
            this.happyVisitors = anchorBlockEntity.getHappyVisitors();
            int newUnhappyVisitors = anchorBlockEntity.getUnhappyVisitors() - this.unhappyVisitors;
            this.unhappyVisitors = anchorBlockEntity.getUnhappyVisitors();

            int change = newHappyVisitors - newUnhappyVisitors;
            this.batchSize += change;


            // With 8 chairs and zero minigame duration, the mob target is 6.17 × 1.5 ≈ 9.25, so
            // the spawn target is 10.
            double mobTarget = target * (this.visitorTarget + anchorBlockEntity.getMinigameDuration() * this.bonusTargetOverTime);
            int spawnTarget = (int) Math.ceil(mobTarget);
            int availableSpawns = spawnTarget - anchorBlockEntity.getCurrentVisitors();

            TavernMod.LOGGER.debug("Tavern fullness: spawnTarget={}, currentVisitors={}, availableSpawns={}, spawnTarget*minBatchSize={}",
                    spawnTarget, anchorBlockEntity.getCurrentVisitors(), availableSpawns, spawnTarget * this.minBatchSize);
            // Spawns only if at least 30% of the target is free. With a target of 10, fewer than 3
            // open slots means the tavern counts as full, and the cooldown is not restarted.
            if (availableSpawns < spawnTarget * this.minBatchSize) {
                TavernMod.LOGGER.debug("Tavern is full!");
                return;
            }

            // Recorded before the location and path checks, so a failed attempt still waits a full
            // cooldown.
            this.lastSpawnTime = level.m_46467_();

            // Capped at 75% of the target (floor(7.5) = 7 for a target of 10) and raised to at
            // least 1. The stored value keeps this clamp for later ticks.
            if (this.batchSize > spawnTarget * this.maxBatchSize) {
                this.batchSize = (int) Math.floor(spawnTarget * this.maxBatchSize);
            }

            if (this.batchSize < 1) {
                this.batchSize = 1;
            }

            this.setSpawnWeights(level);
            BlockPos pos = randomPos(level);

            if (pos == null) {
                TavernMod.LOGGER.warn("Found no spawn {} {} {} {}", pos, this.minRadius, this.maxRadius, this.maxAttempts);
                return;
            }

            // Only the first spawn type is tested for a path, and its result stands for the whole
            // batch.
            if (!canPathfind(level, this.validSpawns.get(0).entityType, pos, this.pos)) {
                TavernMod.LOGGER.warn("Spawn has no path {}", pos);
                return;
            }

            ArrayList<EntityType<? extends TavernVisitorEntity>> entities = new ArrayList<>();

            // Apply batch concept
            TavernMod.LOGGER.debug("Spawning {} entities for {}", this.batchSize, this.validSpawns);
            // Draws are independent and with replacement, so one type can fill the whole batch.
            for (int i = 0; i < this.batchSize; i++) {
                // Choose an entityType to spawn using weights
                Optional<SpawnData> spawnData = WeightedRandom.m_216825_(level.f_46441_, this.validSpawns, WeightedRandom.m_146312_(this.validSpawns));

                TavernMod.LOGGER.debug("Spawning {}", spawnData);
                // An empty draw returns before spawnAround, so none of the already drawn visitors
                // in this batch spawn.
                if (spawnData.isEmpty()) {
                    return;
                }
                SpawnData data = spawnData.get();
                entities.add(data.entityType);
            }
            spawnAround(level, pos, entities, this.clusterXSize, this.clusterZSize);
        }
    }

    /**
     * Refreshes each entry's time weight from the level before every weighted draw.
     */
    private void setSpawnWeights(ServerLevel level) {
        for (SpawnData validSpawn : this.validSpawns) {
            SpawnHelper.setWeightAtTime(validSpawn, level);
        }
    }

    public BlockPos getPos() {
        return pos;
    }

    public List<SpawnData> getValidSpawns() {
        return validSpawns;
    }

    public double getFrequency() {
        return frequency;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public long getLastSpawnTime() {
        return lastSpawnTime;
    }

    public int getHappyVisitors() {
        return happyVisitors;
    }

    public int getUnhappyVisitors() {
        return unhappyVisitors;
    }

    /**
     * Stores the anchor position as separate x, y and z fields. Optional fields fall back to the
     * same defaults reset uses; the location cache is not saved.
     */
    public static final Codec<SpawnFunction> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.INT.fieldOf("x").forGetter(t -> t.pos.m_123341_()),
        Codec.INT.fieldOf("y").forGetter(t -> t.pos.m_123342_()),
        Codec.INT.fieldOf("z").forGetter(t -> t.pos.m_123343_()),
        SpawnData.CODEC.listOf().fieldOf("valid_spawns").forGetter(SpawnFunction::getValidSpawns),
        Codec.DOUBLE.optionalFieldOf("frequency", clampedInverseLerp(minCooldown, maxCooldown, defaultCooldown)).forGetter(SpawnFunction::getFrequency),
        Codec.INT.optionalFieldOf("batch_size", -1).forGetter(SpawnFunction::getBatchSize),
        Codec.LONG.optionalFieldOf("last_spawn_time", 0l).forGetter(SpawnFunction::getLastSpawnTime),
        Codec.INT.optionalFieldOf("happy_visitors", 0).forGetter(SpawnFunction::getHappyVisitors),
        Codec.INT.optionalFieldOf("unhappy_visitors", 0).forGetter(SpawnFunction::getUnhappyVisitors)
    ).apply(instance, (x, y, z, validSpawns, frequency, batchSize, lastSpawnTime, happyVisitors, unhappyVisitors) -> new SpawnFunction(
            new BlockPos(x, y, z),
            validSpawns,
            frequency,
            batchSize,
            lastSpawnTime,
            happyVisitors,
            unhappyVisitors
    )));
}
