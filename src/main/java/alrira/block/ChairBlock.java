/*
 * Lets players and other entities sit on a half-height, direction-facing block by spawning a
 * SeatEntity at its centre and making the sitter ride it. Players sit through use. Other callers
 * use sitEntity, which checks isFree and mounts the entity one scheduled step later. The facing
 * chosen at placement sets the yaw of seat and sitter. Replacing the chair with another block
 * ejects riders and discards nearby seats.
 */
package alrira.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import alrira.TavernMod;
import alrira.entity.SeatEntity;
import alrira.entity.TavernEvokerEntity;
import alrira.entity.TavernSkeletonEntity;
import alrira.entity.TavernZombieEntity;
import alrira.util.TaskScheduler;

public class ChairBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	public ChairBlock(BlockBehaviour.Properties settings) {
		super(settings);
		// Starts facing north; getStateForPlacement replaces this with the side facing the placer.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	public boolean isFree(Level level, BlockPos seatPos) {
		// Free means no SeatEntity lies within the block's unit box grown by 0.1 on every side.
		return level.m_45976_(SeatEntity.class, new AABB(seatPos).m_82400_(0.1)).isEmpty();
	}

	/**
	 * Returns the new seat, or null if one is already there. The entity is not yet riding when
	 * this returns: mounting runs through TaskScheduler with a delay of 1, using the forced form
	 * of riding.
	 */
	public Entity sitEntity(Level level, BlockPos seatPos, Entity entity) {
		if (!isFree(level, seatPos)) {
			TavernMod.LOGGER.debug("Chair block is not free at {} {}", seatPos,
					level.m_45976_(SeatEntity.class, new AABB(seatPos).m_82400_(0.2)));
			return null;
		}
		TavernMod.LOGGER.debug("Sitting down {} {}", entity, level);
		// The seat's height above the block base is 0.5 by default and 0 for the three tavern mob
		// types listed.
		double seatheight = 0.5;
		if (entity instanceof TavernZombieEntity || entity instanceof TavernSkeletonEntity
				|| entity instanceof TavernEvokerEntity)
			seatheight = 0;

		BlockState state = level.m_8055_(seatPos);
		float yaw = 0;
		// Yaw stays 0 when the block at seatPos has no FACING, for instance when it is not a
		// chair.
		if (state.m_61138_(FACING)) {
			yaw = state.m_61143_(FACING).m_122435_();
		}
		SeatEntity seat = new SeatEntity(level, seatPos.m_123341_() + 0.5, seatPos.m_123342_() + seatheight,
				seatPos.m_123343_() + 0.5);

		seat.m_146922_(yaw);
		seat.m_5616_(yaw);

		level.m_7967_(seat);
		// Copied into an effectively final local so the lambda can capture it.
		float finalYaw = yaw;
		TaskScheduler.runLater(1, () -> {
			entity.m_146922_(finalYaw);
			entity.m_5616_(finalYaw);
			// Setting the previous-tick yaw as well stops the body from turning from its old angle
			// on the first frame.
			entity.f_19859_ = finalYaw;
			entity.m_7998_(seat, true);
		});
		return seat;
	}

	/**
	 * A box 14 wide and 8 high in sixteenths, returned alike for outline, collision and the third
	 * shape query.
	 */
	private static final VoxelShape SHAPE = Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D);

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) {
		return SHAPE;
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult hit) {
		if (level.m_5776_()) {
			// The client only reports success; the seat is created on the server.
			return InteractionResult.SUCCESS;
		}

		// Check if player is already riding
		if (player.m_20159_()) {
			return InteractionResult.FAIL;
		}

		// Check if the chair is already occupied
		boolean hasSeatAlready = !level.m_45976_(SeatEntity.class, new AABB(pos).m_82400_(0.2)).isEmpty();
		if (hasSeatAlready) {
			return InteractionResult.FAIL;
		}

		// Player seats sit at block base height, unlike the 0.5 default in sitEntity.
		double seatheight = 0;

		// Create seat
		SeatEntity seat = new SeatEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + seatheight,
				pos.m_123343_() + 0.5);

		// Add to world first, then start riding
		seat.m_146922_(state.m_61143_(FACING).m_122435_());
		level.m_7967_(seat);
		// Body yaw comes from the facing. Head yaw and previous yaw come from the seat, which
		// holds that same value.
		player.m_146922_(state.m_61143_(FACING).m_122435_());
		player.m_5616_(seat.m_146908_());
		player.f_19859_ = seat.m_146908_();
		player.m_20329_(seat);

		return InteractionResult.CONSUME;
	}

	@Override
	public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean moving) {
		// Runs only on the server, and only when the block becomes a different block, so a facing
		// change keeps the seat. The 0.3 margin is the widest of the three searches.
		if (!oldState.m_60713_(newState.m_60734_()) && !level.f_46443_) {
			level.m_45976_(SeatEntity.class, new AABB(pos).m_82400_(0.3)).forEach(e -> {
				e.m_20153_();
				e.m_146870_();
			});
		}
		super.m_6810_(oldState, level, pos, newState, moving);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Takes the opposite of the placer's horizontal direction, so the chair faces the player.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}
}
