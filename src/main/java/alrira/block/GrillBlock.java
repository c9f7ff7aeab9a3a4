/*
 * Backs a 12-unit-tall block with a GrillBlockEntity that holds items. On the server, a
 * right-click inserts the held item when a smoking recipe accepts it, and otherwise asks the
 * entity to return an item. The ticker drives the entity's static tick on the server only.
 * Replacing the block with a different one drops every non-empty stack from the entity's
 * render-item handler.
 */
package alrira.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmokingRecipe;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.items.ItemStackHandler;

import alrira.block.entity.GrillBlockEntity;
import alrira.init.EntityRegistry;

public class GrillBlock extends BaseEntityBlock {

	public GrillBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 12, 16);

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public boolean m_6724_(BlockState state) {
		return true;
	}

	/**
	 * Random ticks are enabled above but land here and do nothing.
	 */
	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean wasMoved) {
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Only a change to a different block drops items; a state change keeps the entity and its
		// contents. super is also called only in this case.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity blockentity = level.m_7702_(pos);
			if (blockentity instanceof GrillBlockEntity grillBe) {
				ItemStackHandler handler = grillBe.getRenderItems();
				for (int i = 0; i < handler.getSlots(); i++) {
					ItemStack stack = handler.getStackInSlot(i);
					if (!stack.m_41619_()) {
						// Drops at the block's corner coordinates rather than its centre.
						Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
					}
				}
			}
			super.m_6810_(state, level, pos, newState, isMoving);
		}
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult hitResult) {
		if (!level.f_46443_) {
			ItemStack stack = player.m_21120_(hand);
			BlockEntity entity = level.m_7702_(pos);
			if (entity instanceof GrillBlockEntity grill) {
				// The held stack is wrapped in a one-slot container only to look up a smoking
				// recipe. The same stack object is then passed to tryInsertItem.
				Optional<SmokingRecipe> recipe = level.m_7465_().m_44015_(RecipeType.f_44110_,
						new SimpleContainer(stack), level);
				// An item with no smoking recipe is never inserted; the click instead asks the
				// entity to hand an item back.
				InteractionResult result = recipe.isPresent() ? grill.tryInsertItem(player, stack, level, pos)
						: grill.tryRemoveItem(player);
				if (result.m_19077_()) {
					return result;
				}
			}
		}
		// SUCCESS on the client, CONSUME on the server when the entity's result did not consume
		// the action.
		return InteractionResult.m_19078_(level.m_5776_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return EntityRegistry.GRILL_BLOCK_ENTITY.get().m_155264_(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
			BlockEntityType<T> type) {
		// No ticker on the client. On the server, a ticker is given only for the registered grill
		// type.
		return level.f_46443_ ? null
				: m_152132_(type, EntityRegistry.GRILL_BLOCK_ENTITY.get(),
						(tickLevel, tickPos, tickState, tickEntity) -> {
							GrillBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity);
						});
	}

}
