/*
 * Common behaviour for the tavern's workstation blocks; each subclass gives only its shape and its
 * block entity. The block entity ties the parts together: its item-handler capability is what gets
 * spilled on removal, and if it is a MenuProvider it is the menu opened on use. The block position
 * is sent along with that menu so the client can find the same block entity.
 */
package alrira.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkHooks;

// a facing workstation whose block entity offers a menu and drops its contents when the block is removed
public abstract class WorkstationBlock extends BaseEntityBlock {
	/**
	 * Added to the state definition below and set on placement, so every state of these blocks
	 * carries a facing.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	private final VoxelShape shape;

	protected WorkstationBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
		super(properties);
		this.shape = shape;
	}

	/**
	 * One shape serves every state and does not turn with FACING; both subclasses pass shapes
	 * centred on the block in x and z, so turning would not change them.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shape;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Everything here, the parent call included, runs only when the new state belongs to
		// another block; a state change on the same block keeps the contents.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity blockEntity = level.m_7702_(pos);
			if (blockEntity != null) {
				blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
					// Stacks are dropped before the parent call, which is where the block entity
					// goes away; a block entity without an item handler drops nothing.
					for (int i = 0; i < handler.getSlots(); i++)
						Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), handler.getStackInSlot(i));
				});
			}
			super.m_6810_(state, level, pos, newState, isMoving);
		}
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult hitResult) {
		// The menu opens only on the server; the position passed here is the extra data that the
		// menu's client constructor reads back.
		if (!level.m_5776_() && level.m_7702_(pos) instanceof MenuProvider menuProvider) {
			NetworkHooks.openScreen((ServerPlayer) player, menuProvider, pos);
		}
		return InteractionResult.m_19078_(level.m_5776_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// The parent class defaults to an invisible render shape, so MODEL is needed for the
		// block's model to be drawn.
		return RenderShape.MODEL;
	}
}
