/*
 * Backs a horizontally facing block with a KegBlockEntity that holds its contents and provides its
 * menu. Placement faces the placer, and rotation and mirroring turn that facing. A server-side
 * right-click opens the entity's menu. Replacing the block with a different one drops each slot of
 * the entity's item handler, and the server ticker calls the entity's own tick method.
 */
package alrira.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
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
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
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

import org.jetbrains.annotations.NotNull;

import alrira.block.entity.KegBlockEntity;
import alrira.init.EntityRegistry;

public class KegBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	public KegBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	/**
	 * 12 units wide and 14 tall in sixteenths, centred on x and z.
	 */
	private static final VoxelShape SHAPE = Block.m_49796_(2D, 0D, 2D, 14D, 14D, 14D);


	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Takes the opposite of the placer's horizontal direction, so the keg faces the player.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		// Turns the stored facing by the given rotation. For example, a quarter turn clockwise
		// takes north to east.
		return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		// The mirror becomes the rotation it implies for the current facing, and that rotation is
		// applied to the whole state.
		return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);

	}

	@Override
	public boolean m_6724_(BlockState state) {
		return true;
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean wasMoved) {
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Only a change to a different block drops contents; super is also called only in that
		// case.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity blockEntity = level.m_7702_(pos);
			if (blockEntity instanceof KegBlockEntity kegBe) {
				// Drops only if the entity exposes an item-handler capability. Every slot is
				// passed to the drop call, empty ones included.
				kegBe.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
					for (int i = 0; i < handler.getSlots(); i++)
						Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
								handler.getStackInSlot(i));
				});
			}
			super.m_6810_(state, level, pos, newState, isMoving);
		}
	}

	@NotNull
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult hitResult) {
		// Server only. The cast to ServerPlayer depends on this, and pos is sent with the open
		// request so the client menu can locate the keg.
		if (!level.m_5776_()) {
			BlockEntity entity = level.m_7702_(pos);
			if (entity instanceof KegBlockEntity keg) {
				NetworkHooks.openScreen((ServerPlayer) player, keg, pos);
			} else {
				// A missing or different block entity here is treated as an error rather than
				// ignored.
				throw new IllegalStateException("Our Container provider is missing!");
			}
		}
		// SUCCESS on the client, CONSUME on the server.
		return InteractionResult.m_19078_(level.m_5776_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return EntityRegistry.KEG_BLOCK_ENTITY.get().m_155264_(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
			BlockEntityType<T> type) {
		// No ticker on the client.
		if (level.m_5776_())
			return null;

		return m_152132_(type, EntityRegistry.KEG_BLOCK_ENTITY.get(),
				(tickLevel, tickPos, tickState, tickEntity) -> {
					// Unlike the anchor and grill, which use a static tick, the keg ticks through
					// an instance method on its entity.
					tickEntity.tick(tickLevel, tickPos, tickState);
				});
	}
}
