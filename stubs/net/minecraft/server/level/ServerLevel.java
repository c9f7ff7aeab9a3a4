// Stand-in for Minecraft's ServerLevel: ticks time, random block ticks, entities and block entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final int RANDOM_TICKS = 3;
    private final MinecraftServer server;
    private final PoiManager poiManager = new PoiManager();
    private final Map<BlockPos, Optional<BlockEntityTicker<BlockEntity>>> tickers = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public PoiManager m_8904_() {
        return poiManager;
    }

    @Override
    public RecipeManager m_7465_() {
        return server.getRecipeManager();
    }

    /**
     * Stores the particle and returns the count of all players, where Minecraft sends only to
     * players within range and counts those.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        return players().size();
    }

    @Override
    protected void onBlockStateChange(BlockPos pos, BlockState state) {
        tickers.remove(pos);
        poiManager.update(pos, state);
    }

    public void tick() {
        gameTime++;
        dayTime++;
        tickRandomBlocks();
        for (Entity entity : List.copyOf(entities))
            if (!entity.m_213877_())
                entity.m_8119_();
        entities.removeIf(Entity::m_213877_);
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockPos pos = blockEntity.m_58899_();
            if (blockEntities.get(pos) == blockEntity)
                tickers.computeIfAbsent(pos, p -> Optional.ofNullable(tickerOf(blockEntity)))
                        .ifPresent(ticker -> ticker.tick(this, pos, blockEntity.m_58900_(), blockEntity));
        }
    }

    @SuppressWarnings("unchecked")
    private BlockEntityTicker<BlockEntity> tickerOf(BlockEntity blockEntity) {
        BlockState state = blockEntity.m_58900_();
        return state.m_60734_() instanceof EntityBlock block ? block.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType()) : null;
    }

    /**
     * Three random ticks go to positions picked among the placed blocks of the whole level, where
     * Minecraft by default gives three per chunk section to random positions, air included.
     */
    private void tickRandomBlocks() {
        if (blocks.isEmpty())
            return;
        List<BlockPos> placed = new ArrayList<>(blocks.keySet());
        for (int i = 0; i < RANDOM_TICKS; i++) {
            BlockPos pos = placed.get(f_46441_.m_188503_(placed.size()));
            BlockState state = m_8055_(pos);
            if (state.m_60734_().m_6724_(state))
                state.m_60734_().m_213898_(state, this, pos, f_46441_);
        }
    }
}
