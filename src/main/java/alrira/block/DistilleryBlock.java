/*
 * Distillery block on the same WorkstationBlock base, with its own shape, block entity type and
 * ticking on the server only.
 */
package alrira.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import alrira.block.entity.DistilleryBlockEntity;
import alrira.init.EntityRegistry;

public class DistilleryBlock extends WorkstationBlock {
	public DistilleryBlock(BlockBehaviour.Properties properties) {
		// In sixteenths of a block: 1 to 15 horizontally and the full 0 to 16 in height.
		super(properties, Block.m_49796_(1D, 0D, 1D, 15D, 16D, 15D));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return EntityRegistry.DISTILLERY_BLOCK_ENTITY.get().m_155264_(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// The method reference fits the ticker's four-argument form, so DistilleryBlockEntity.tick
		// is static, unlike the coffee machine, which calls an instance method on the ticked
		// entity; the client gets null and does not tick.
		return level.m_5776_() ? null
				: m_152132_(type, EntityRegistry.DISTILLERY_BLOCK_ENTITY.get(), DistilleryBlockEntity::tick);
	}
}
