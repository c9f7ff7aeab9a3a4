/*
 * Tracks whether a tavern built around this anchor meets its requirements, and runs a visitor
 * minigame there. check() tests for a roof, exactly one sign, enough chairs and a workstation. It
 * records the counts and the ready flag, and feeds the workstations' block states into the
 * SpawnFunction as its mob table. setMinigameOn allows a start only after a fresh check, and the
 * static tick drives the SpawnFunction only while the game is on. Outside code changes the visitor
 * counters through the add and remove methods, and all state, including the encoded SpawnFunction,
 * is saved to and restored from NBT.
 */
package alrira.block.entity;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import alrira.TavernMod;
import alrira.entity.TavernVisitorEntity;
import alrira.init.EntityRegistry;
import alrira.util.BlockFinder;
import alrira.util.RoofCheck;
import alrira.util.SpawnFunction;
import alrira.util.SpawnHelper;

public class AnchorBlockEntity extends BlockEntity {
    public static final int MIN_CHAIR_COUNT = 1;
    /**
     * Minigame flag and per-run counters; resetStats() clears the three visitor counters each time
     * the game is switched or the entity loads.
     */
    private boolean minigameOn = false;
    private long minigameStartTime = 0;
    private long minigameDuration = 20*60*10;
    private int currentVisitors = 0;
    private int happyVisitors = 0;
    private int unhappyVisitors = 0;
    
    private SpawnFunction spawnFunction;
    /**
     * True only after the most recent check() passed every requirement; setMinigameOn will not
     * start the game while it is false.
     */
    private boolean ready = false;

    private boolean hasRoof = false;
    private int chairCount = 0;
    private int workstationCount = 0;

    public AnchorBlockEntity(BlockPos pos, BlockState state) {
        super(EntityRegistry.ANCHOR_BLOCK_ENTITY.get(), pos, state);
        spawnFunction = new SpawnFunction(pos);
    }

    /**
     * Always returns PASS. On a server level it runs the full check and hands the resulting
     * message to the player through m_213846_.
     */
    public InteractionResult interact(Player player) {
        Level level = player.m_9236_();
        TavernMod.LOGGER.debug(level.toString());
        if (level instanceof ServerLevel serverLevel) {
            Component component = check(serverLevel);
            if (component != null) {
                player.m_213846_(component);
            }
        }
        return InteractionResult.PASS;
    }

    private Component check(ServerLevel level) {

        m_6596_();

        // ready is cleared before any test, so every early return below leaves it false.
        ready = false;
        boolean roof = RoofCheck.existsRoof(level, this.f_58858_.m_7494_(), 5, 5);

        if (roof) {
            this.hasRoof = true;
            // Requirements are tested in order (roof, exactly one sign, at least MIN_CHAIR_COUNT
            // chairs, at least one workstation), and the first failure's message is returned. Zero
            // signs and several signs give the same message, and both leave chairCount and
            // workstationCount at their values from an earlier check.
            Set<BlockPos> signPositions = BlockFinder.findSigns(level, this.f_58858_);

            if (signPositions.size() != 1) {
                return Component.m_237115_("message.alrira.anchorBlockEntity.signRequirement");
            }
            Set<BlockPos> chairPositions = BlockFinder.findChairs(level, this.f_58858_);
            // For 3 chairs and no workstations, chairCount becomes 3, workstationCount becomes 0,
            // ready stays false and the workstation message is returned.
            this.chairCount = chairPositions.size();

            TavernMod.LOGGER.debug(chairPositions.size()+" chairs found");

            if (chairCount < MIN_CHAIR_COUNT) {
                return Component.m_237110_("message.alrira.anchorBlockEntity.chairsRequrirement", MIN_CHAIR_COUNT);
            }
            Set<BlockPos> workstationPositions = BlockFinder.findWorkStations(level, this.f_58858_);
            this.workstationCount = workstationPositions.size();

            if (this.workstationCount == 0) {
                return Component.m_237115_("message.alrira.anchorBlockEntity.workstationRequirement");
            }
            ready = true;


            // The spawn table is rebuilt only on full success, from the block states at the found
            // workstation positions.
            List<BlockState> workStationStates = SpawnHelper.blockStates(level, workstationPositions);
            Map<EntityType<? extends TavernVisitorEntity>, Integer> spawnableMobs = SpawnHelper.spawnableMobs(workStationStates);
            spawnFunction.setSpawnableMobs(spawnableMobs);
            return Component.m_237115_("message.alrira.anchorBlockEntity.everythingPrepared");
        }
        this.hasRoof = false;
        return Component.m_237115_("message.alrira.anchorBlockEntity.roofRequirement");
    }


    public boolean minigameOn() {
        return minigameOn;
    }

    /**
     * Off a server level res stays null, and ready keeps its value from the last check.
     */
    public Pair<Boolean,Component> setMinigameOn(boolean minigameOn) {
        Component res = null;
        if (f_58857_ instanceof ServerLevel serverLevel) {
            res = check(serverLevel);
        }
        // A failed check forces the game off whatever was asked, and the caller gets false with
        // the failure message.
        if (!ready) {
            this.minigameOn = false;
            resetStats();
            return Pair.of(false, res);
        }

        this.minigameOn = minigameOn;
        resetStats();
        if (this.minigameOn) {
            minigameStartTime = f_58857_.m_46467_();
        } else {
            minigameStartTime = 0;
        }
        return Pair.of(this.minigameOn, res);
    }

    private void resetStats() {
        currentVisitors = 0;
        happyVisitors = 0;
        unhappyVisitors = 0;
        spawnFunction.reset();
        m_6596_();
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
    }

    @Override
    public void onLoad() {
        // minigameOn is forced false on load, whatever m_142466_ read. When exactly one sign is
        // found, its entity is set to false as well, so sign and anchor start in step.
        minigameOn = false;
        resetStats();
        if (f_58857_ instanceof ServerLevel serverLevel) {
            Set<BlockPos> signs = BlockFinder.findSigns(serverLevel, this.f_58858_);
            if (signs.size() == 1) {
                for (BlockPos sign : signs) {
                    BlockEntity be = serverLevel.m_7702_(sign);
                    if (be instanceof TavernSignBlockEntity tavernSignBlockEntity) {
                        tavernSignBlockEntity.setState(serverLevel, sign, false);
                    }
                }
            }
        }
        super.onLoad();
    }

    public Pair<Boolean,Component> toggleMinigameOn () {
        return setMinigameOn(!this.minigameOn);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AnchorBlockEntity ent) {
        if (level instanceof ServerLevel serverLevel && ent.minigameOn) {
            ent.spawnFunction.tick(serverLevel);
        }
    }


    public boolean isReady() {
        return ready;
    }

    public boolean isHasRoof() {
        return hasRoof;
    }

    /**
     * The visitor counters have no bounds: the remove methods can take currentVisitors below zero.
     */
    public void addVisitor() {
        m_6596_();
        currentVisitors++;
    }

    public void removeVisitor() {
        m_6596_();
        currentVisitors--;
    }

    public void addVisitors(int visitors) {
        m_6596_();
        currentVisitors += visitors;
    }
    public void removeVisitors(int visitors) {
        m_6596_();
        currentVisitors -= visitors;
    }

    public int getCurrentVisitors() {
        return currentVisitors;
    }

    public int getChairCount() {
        return chairCount;
    }

    public int getWorkstationCount() {
        return workstationCount;
    }

    public long getMinigameDuration() {
        // Returns elapsed time rather than the minigameDuration field: level time minus
        // minigameStartTime, so a start of 1000 read at 1600 gives 600. With the game off the
        // start time is 0, so the whole level time is returned.
        return f_58857_.m_46467_() - minigameStartTime;
    }

    public int getHappyVisitors() {
        return happyVisitors;
    }

    public int getUnhappyVisitors() {
        return unhappyVisitors;
    }

    public void addUnhappyVisitor() {
        m_6596_();
        this.unhappyVisitors++;
    }

    public void addHappyVisitor() {
        m_6596_();
        this.happyVisitors++;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("ready", ready);
        tag.m_128379_("hasRoof", hasRoof);
        tag.m_128405_("chairCount", chairCount);
        tag.m_128405_("workstationCount", workstationCount);

        tag.m_128379_("minigameOn", minigameOn);
        tag.m_128356_("minigameStartTime", minigameStartTime);
        tag.m_128405_("currentVisitors", currentVisitors);
        tag.m_128405_("happyVisitors", happyVisitors);
        tag.m_128405_("unhappyVisitors", unhappyVisitors);

        // The SpawnFunction is stored through its codec. An encode error is passed to
        // TavernMod.LOGGER.error and then thrown, since getOrThrow gets false for partial results.
        Tag spawnFunctionTag = SpawnFunction.CODEC.encodeStart(NbtOps.f_128958_, spawnFunction).getOrThrow(false, TavernMod.LOGGER::error);
        tag.m_128365_("spawnFunction", spawnFunctionTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.ready = tag.m_128471_("ready");
        this.hasRoof = tag.m_128471_("hasRoof");
        this.chairCount = tag.m_128451_("chairCount");
        this.workstationCount = tag.m_128451_("workstationCount");
        this.minigameOn = tag.m_128471_("minigameOn");
        this.minigameStartTime = tag.m_128454_("minigameStartTime");
        this.currentVisitors = tag.m_128451_("currentVisitors");
        this.happyVisitors = tag.m_128451_("happyVisitors");
        this.unhappyVisitors = tag.m_128451_("unhappyVisitors");

        // The SpawnFunction is replaced by a newly decoded one rather than updated; a decode error
        // is printed to System.err and then thrown.
        this.spawnFunction = SpawnFunction.CODEC.parse(NbtOps.f_128958_, tag.m_128423_("spawnFunction")).getOrThrow(false, System.err::println);
    }
}
