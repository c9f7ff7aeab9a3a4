/*
 * Defines a crop with ages 0 through 5 whose seed item is hop seeds. The overrides replace the
 * parent crop's age property and maximum, so the inherited crop logic reads these instead.
 */
package alrira.block;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import alrira.init.ItemRegistry;

public class HopCropBlock extends CropBlock {
	public static final int MAX_AGE = 5;
	public static final IntegerProperty AGE = BlockStateProperties.f_61408_;

	public HopCropBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public IntegerProperty m_7959_() {
		return AGE;
	}

	@Override
	public int m_7419_() {
		return MAX_AGE;
	}

	@Override
	protected ItemLike m_6404_() {
		return ItemRegistry.HOP_SEEDS.get();
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Registers only AGE in place of the parent's property. It must be the same property that
		// the age-property override returns, since the inherited logic reads and writes age
		// through it.
		builder.m_61104_(AGE);
	}
}
