/*
 * Builds a custom outline for a block backed by an AnchorBlockEntity, and passes right-clicks and
 * server ticks to that entity. The constructor calls setShape once per block instance, and the
 * result is returned unchanged for every state and position. On the server, use is resolved by the
 * entity's interact method, and the ticker forwards each tick to the entity's static tick. The
 * client gets no ticker.
 */
package alrira.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import alrira.block.entity.AnchorBlockEntity;
import alrira.init.EntityRegistry;

public class AnchorBlock extends BaseEntityBlock {

	/**
	 * Set once by setShape during construction and shared by every state of this block. It is null
	 * only before the constructor's call.
	 */
	private VoxelShape shape = null;

	/**
	 * Coordinates are in sixteenths of a block. The upper pyramid narrows from y 9 to y 16, and
	 * the lower one narrows from y 7 to y 0, so their widest layers face a solid 4×4×4 core at y 6
	 * to 10. Both pyramids are then hollowed to a one-unit shell. For example, at y 9 to 10 the
	 * layer u7 spans 1 to 15, and a6 removes 2 to 14 except the core square 6 to 10, leaving a
	 * one-unit rim around the core.
	 */
	private void setShape() {
		VoxelShape u1 = Block.m_49796_(7, 15, 7, 9, 16, 9);
		VoxelShape u2 = Block.m_49796_(6, 14, 6, 10, 15, 10);
		VoxelShape u3 = Block.m_49796_(5, 13, 5, 11, 14, 11);
		VoxelShape u4 = Block.m_49796_(4, 12, 4, 12, 13, 12);
		VoxelShape u5 = Block.m_49796_(3, 11, 3, 13, 12, 13);
		VoxelShape u6 = Block.m_49796_(2, 10, 2, 14, 11, 14);
		VoxelShape u7 = Block.m_49796_(1, 9, 1, 15, 10, 15);
		VoxelShape top = Shapes.m_83124_(u1, u2, u3, u4, u5, u6, u7);

		VoxelShape b1 = Block.m_49796_(7, 0, 7, 9, 1, 9);
		VoxelShape b2 = Block.m_49796_(6, 1, 6, 10, 2, 10);
		VoxelShape b3 = Block.m_49796_(5, 2, 5, 11, 3, 11);
		VoxelShape b4 = Block.m_49796_(4, 3, 4, 12, 4, 12);
		VoxelShape b5 = Block.m_49796_(3, 4, 3, 13, 5, 13);
		VoxelShape b6 = Block.m_49796_(2, 5, 2, 14, 6, 14);
		VoxelShape b7 = Block.m_49796_(1, 6, 1, 15, 7, 15);
		VoxelShape bottom = Shapes.m_83124_(b1, b2, b3, b4, b5, b6, b7);

		VoxelShape mid = Block.m_49796_(6, 6, 6, 10, 10, 10);

		VoxelShape complete = Shapes.m_83124_(top, mid, bottom);

		// Each a-box matches one pyramid layer but is one unit narrower on every side. The end
		// caps u1 and b1 get no box, so they stay solid.
		VoxelShape a1 = Block.m_49796_(7, 14, 7, 9, 15, 9);
		VoxelShape a2 = Block.m_49796_(6, 13, 6, 10, 14, 10);
		VoxelShape a3 = Block.m_49796_(5, 12, 5, 11, 13, 11);
		VoxelShape a4 = Block.m_49796_(4, 11, 4, 12, 12, 12);
		VoxelShape a5 = Block.m_49796_(3, 10, 3, 13, 11, 13);
		// This widest hollow layer overlaps the core's height, so the core is cut out of it first.
		// Otherwise subtracting u from complete would also remove the core from this layer.
		VoxelShape a6 = Shapes.m_83113_(Block.m_49796_(2, 9, 2, 14, 10, 14), mid, BooleanOp.f_82685_);
		VoxelShape a7 = Block.m_49796_(7, 1, 7, 9, 2, 9);
		VoxelShape a8 = Block.m_49796_(6, 2, 6, 10, 3, 10);
		VoxelShape a9 = Block.m_49796_(5, 3, 5, 11, 4, 11);
		VoxelShape a10 = Block.m_49796_(4, 4, 4, 12, 5, 12);
		VoxelShape a11 = Block.m_49796_(3, 5, 3, 13, 6, 13);
		VoxelShape a12 = Shapes.m_83113_(Block.m_49796_(2, 6, 2, 14, 7, 14), mid, BooleanOp.f_82685_);
		VoxelShape u = Shapes.m_83124_(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
		shape = Shapes.m_83113_(complete, u, BooleanOp.f_82685_);
	}

	public AnchorBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Without this call, shape stays null and the outline query returns null.
		setShape();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shape;
	}

	@Override
	public boolean m_6724_(BlockState state) {
		return true;
	}

	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean wasMoved) {
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult hit) {
		// Only the server consults the block entity. On the client, the call falls through to the
		// sided result below.
		if (!level.f_46443_) {
			BlockEntity entity = level.m_7702_(pos);
			if (entity instanceof AnchorBlockEntity anchor) {
				InteractionResult result = anchor.interact(player);
				// A result that consumes the action is returned as is. PASS or FAIL falls through.
				if (result.m_19077_()) {
					return result;
				}
			}
		}
		// Gives SUCCESS on the client and CONSUME on the server. So even when interact returns
		// PASS, the server still reports the click as consumed.
		return InteractionResult.m_19078_(level.m_5776_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return EntityRegistry.ANCHOR_BLOCK_ENTITY.get().m_155264_(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> t) {
		// The helper returns the lambda only when the requested type is the registered anchor
		// type, and null otherwise.
		return level.f_46443_ ? null
				: m_152132_(t, EntityRegistry.ANCHOR_BLOCK_ENTITY.get(),
						(tickLevel, tickPos, tickState, tickEntity) -> {
							AnchorBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity);
						});
	}

}
