/*
 * Coffee machine block. WorkstationBlock supplies facing, menu opening and item drops; this class
 * adds its outline shape, creates its block entity from the registered type and ticks that entity
 * on the server only.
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

import alrira.init.EntityRegistry;

public class CoffeeMachineBlock extends WorkstationBlock {
	public CoffeeMachineBlock(BlockBehaviour.Properties properties) {
		// Coordinates are in sixteenths of a block: 2 to 14 across both horizontal axes and 0 to
		// 15 high, one pixel short of full height.
		super(properties, Block.m_49796_(2D, 0D, 2D, 14D, 15D, 14D));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return EntityRegistry.COFFEE_MACHINE_BLOCK_ENTITY.get().m_155264_(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		return level.m_5776_() ? null
				: m_152132_(type, EntityRegistry.COFFEE_MACHINE_BLOCK_ENTITY.get(),
						(tickLevel, tickPos, tickState, tickEntity) -> tickEntity.tick(tickLevel, tickPos, tickState));
	}
}
