// Stand-in for Minecraft's Level: a flat world whose blocks, block entities and entities are kept in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Containers;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

/**
 * Unlike Minecraft's chunk-backed level, blocks, block entities and entities live in plain maps
 * and lists. Sounds, particles, explosions and block updates are only recorded in public lists.
 */
public abstract class Level implements BlockGetter {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.create(DIMENSION, new ResourceLocation("the_end"));
    public static final int GROUND = 63;
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    private final Difficulty difficulty = Difficulty.NORMAL;
    private final DamageSources damageSources = new DamageSources();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    public final Set<BlockPos> unsavedChanges = new HashSet<>();

    public record Sound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.create(seed);
    }

    public abstract RecipeManager m_7465_();

    public RegistryAccess m_9598_() {
        return RegistryAccess.BUILTIN;
    }

    public ProfilerFiller m_46473_() {
        return ProfilerFiller.EMPTY;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // The position is ignored here. Minecraft also weighs the chunk's inhabited time and the
        // moon's brightness.
        return new DifficultyInstance(difficulty, dayTime);
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /**
     * Only the height is checked here; Minecraft also limits x and z.
     */
    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        if (placed != null)
            return placed;
        int y = pos.m_123342_();
        // A position never set reads as flat terrain instead of loaded chunk data. It is grass at
        // y 63, dirt at 60 to 62, stone from -64 to 59 and air elsewhere.
        Block ground = y > GROUND || y < MIN_Y ? Blocks.AIR : y == GROUND ? Blocks.GRASS_BLOCK : y > GROUND - 4 ? Blocks.DIRT : Blocks.STONE;
        return ground.m_49966_();
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The flags are ignored here, so neighbours are never updated and m_7260_ is never called. In
     * Minecraft the flags drive both.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (!m_46749_(pos) || old == state)
            return false;
        blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            blockEntity.m_7651_();
            blockEntity.invalidateCaps();
            blockEntity = null;
        }
        if (blockEntity != null)
            blockEntity.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock entityBlock)
            addBlockEntity(entityBlock.m_142194_(pos, state));
        onBlockStateChange(pos, state);
        state.m_60734_().m_6807_(state, this, pos, old, false);
        return true;
    }

    private void addBlockEntity(BlockEntity blockEntity) {
        if (blockEntity == null || !blockEntity.getType().isValid(blockEntity.m_58900_()))
            return;
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
        blockEntity.setLevel(this);
        blockEntity.onLoad();
    }

    protected void onBlockStateChange(BlockPos pos, BlockState state) {
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_())
            return false;
        if (drop && this instanceof ServerLevel server)
            for (ItemStack stack : LootTable.blockDrops(server, state.m_60734_().key(), state))
                Containers.m_18992_(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        // No break particles or sound are emitted here, unlike Minecraft.
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {
        // This only records the position. Minecraft passes the change on to listeners and clients.
        blockUpdates.add(pos);
    }

    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < MAX_Y; y++)
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_())
                return false;
        return true;
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so any block that is not air counts, leaves included.
        for (int y = MAX_Y - 1; y >= MIN_Y; y--)
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_())
                return y + 1;
        return MIN_Y;
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Light here is either 15, for sky light under open sky, or 0. Block light is always 0.
        return layer == LightLayer.SKY && m_45527_(pos) ? 15 : 0;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Player> players() {
        return m_45976_(Player.class, null);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && !entity.m_213877_() && (area == null || entity.m_20191_().intersects(area)))
                found.add(type.cast(entity));
        return found;
    }

    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : players()) {
            double d = player.m_20280_(from);
            if (d <= best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(player, pos, sound, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        // The velocity arguments are dropped.
        particles.add(new Particle(type, x, y, z, 1));
    }

    public Explosion m_255391_(Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, power, fire, interaction);
        explosions.add(explosion);
        // Unlike Minecraft, this explosion breaks no blocks, sets no fire, applies no knockback
        // and ignores what stands between the blast and an entity.
        double radius = power * 2;
        for (LivingEntity entity : m_45976_(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius))) {
            double dx = entity.m_20185_() - x, dy = entity.m_20186_() - y, dz = entity.m_20189_() - z;
            double closeness = 1 - Math.sqrt(dx * dx + dy * dy + dz * dz) / radius;
            if (closeness > 0)
                entity.m_6469_(damageSources.explosion(source, source), (float) (closeness * power * 4 + 1));
        }
        return explosion;
    }
}
