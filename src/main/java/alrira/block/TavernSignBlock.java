/*
 * Defines a sign block whose state holds a facing and a minigame_active flag, with a thin panel
 * outline that turns with the facing. Right-clicks go to the TavernSignBlockEntity at the same
 * position when level.f_46443_ is false, and its result is used if m_19077_ accepts it. Otherwise
 * the result comes from m_19078_ given level.m_5776_().
 */
package alrira.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import alrira.block.entity.TavernSignBlockEntity;
import alrira.init.EntityRegistry;

public class TavernSignBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty MINIGAME_ACTIVE = BooleanProperty.m_61465_("minigame_active");

    public TavernSignBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state starts from the state definition with MINIGAME_ACTIVE set to false, so
        // every new sign starts inactive; FACING keeps the definition's own default until m_5573_
        // sets it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(MINIGAME_ACTIVE, false));
    }

    /**
     * Both boxes span 0 to 16 on two axes and 6 to 10 on the third, a centred panel 4 units thick:
     * across x for SHAPE_NS, across z for SHAPE_EW.
     */
    private static final VoxelShape SHAPE_NS = Block.m_49796_(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);
    private static final VoxelShape SHAPE_EW = Block.m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        // Any facing other than NORTH or SOUTH falls through to SHAPE_EW.
        return direction != Direction.NORTH && direction != Direction.SOUTH ? SHAPE_EW : SHAPE_NS;
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    /**
     * Returns the blockstate with the given rotation from the passed blockstate. If inapplicable, returns the passed
     * blockstate.
     */
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    /**
     * Returns the blockstate with the given mirror of the passed blockstate. If inapplicable, returns the passed
     * blockstate.
     */
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, because the constructor, m_5573_ and m_6843_ set
        // them on this block's states.
        builder.m_61104_(FACING);
        builder.m_61104_(MINIGAME_ACTIVE);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean wasMoved) {

    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The block entity is consulted only when level.f_46443_ is false; otherwise the method
        // goes straight to the default result.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof TavernSignBlockEntity sign) {
                InteractionResult result = sign.interact(level, pos, player);
                // The entity's result is returned only when m_19077_ is true for it. If it is
                // false, or the entity is missing or of another type, control falls through to the
                // default below.
                if (result.m_19077_()) {
                    return result;
                }
            }
        }

        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A new entity of the registered TAVERN_SIGN_BLOCK_ENTITY type is built for this position
        // and state.
        return EntityRegistry.TAVERN_SIGN_BLOCK_ENTITY.get().m_155264_(pos, state);
    }
}
