package alrira.block.entity;

import com.mojang.datafixers.util.Pair;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import alrira.block.TavernSignBlock;
import alrira.init.EntityRegistry;
import alrira.init.POIRegistry;

public class TavernSignBlockEntity extends BlockEntity {
    public TavernSignBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(EntityRegistry.TAVERN_SIGN_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    public void setState(Level level, BlockPos pos, boolean newState) {
        BlockState curState = level.m_8055_(pos);
        // Flag 3 sends a block update and also notifies clients.
        level.m_7731_(pos, curState.m_61124_(TavernSignBlock.MINIGAME_ACTIVE, newState), 3);
    }

    public InteractionResult interact(Level level, BlockPos pPos, Player pPlayer) {
        // Stays false if the POI holds no AnchorBlockEntity. The sign is then shown closed and the
        // closing branch runs without any XP.
        boolean newState = false;
        float totalMinigameDuration = 0;
        int finishedCounter = 0;
        // The client side skips all of this and only builds the return value.
        if (level instanceof ServerLevel serverLevel) {
            // Takes the first tavern POI within 11 blocks of the sign, whether it is occupied or
            // not.
            Optional<BlockPos> tavernPoi = serverLevel.m_8904_()
                    .m_148658_(POIRegistry.TAVERN_POI_PREDICATE, poi -> true, pPos, 11, PoiManager.Occupancy.ANY);

            // no tavern found
            if (!tavernPoi.isPresent()) {
                pPlayer.m_213846_(Component.m_237115_("message.alrira.tavernSignBlockEntity.noTavern"));
                return InteractionResult.FAIL;
            }

            BlockPos poiPos = tavernPoi.get();
            BlockEntity tavern = serverLevel.m_7702_(poiPos);
            if (tavern instanceof AnchorBlockEntity tavernAnchor) {
                // Read before toggling, so the figures belong to the session being ended.
                totalMinigameDuration = tavernAnchor.getMinigameDuration();
                finishedCounter = tavernAnchor.getHappyVisitors();

                Pair<Boolean, Component> res = tavernAnchor.toggleMinigameOn();
                newState = res.getFirst();

                if (res.getSecond() != null) { // if second is null we didn't fail
                    pPlayer.m_213846_(res.getSecond());
                }
            }

            // only reached if a tavern poi was found nearby
            setState(level, pPos, newState);

            if (newState) {
                pPlayer.m_213846_(Component.m_237115_("message.alrira.tavernSignBlockEntity.tavernOpen"));
            } else {

                // calculate a reward for the player
                // we simplify the calculation by assuming that all customers have the same patience
                // and that we can judge the time "players were willing to hang around" by the time
                // the minigame took
                BlockEntity tavernBE = serverLevel.m_7702_(tavernPoi.get());
                if (tavernBE instanceof AnchorBlockEntity anchorBE) {
                    // amount of xp for a single customer based on the duration of the minigame
                    int baseXp = (int)(totalMinigameDuration - 600) / 400;

                    // total amount of xp: base xp times the number of happy visitors
                    int totalXp = baseXp * finishedCounter;

                    // spawn the xp at the anchor
                    Vec3 spawn = anchorBE.m_58899_().m_252807_().m_82546_(new Vec3(0, 0.5f, 0));
                    ExperienceOrb.m_147082_(serverLevel, spawn, totalXp);
                }

                pPlayer.m_213846_(Component.m_237115_("message.alrira.tavernSignBlockEntity.tavernClosed"));
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
