// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    public IntegerProperty m_7959_() {
        return AGE;
    }

    public int m_7419_() {
        return 7;
    }

    protected ItemLike m_6404_() {
        return Items.f_42404_;
    }

    public boolean isMaxAge(BlockState state) {
        return state.m_61143_(m_7959_()) >= m_7419_();
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return !isMaxAge(state);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Grows on a one-in-three roll whenever farmland is below, ignoring light and moisture,
        // unlike Minecraft, which needs enough light and scales the chance by growth speed.
        if (!isMaxAge(state) && level.m_8055_(pos.m_7495_()).m_60713_(Blocks.FARMLAND) && random.m_188503_(3) == 0)
            level.m_7731_(pos, state.m_61124_(m_7959_(), state.m_61143_(m_7959_()) + 1), 2);
    }

    @Override
    public ItemStack getCloneItemStack(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(m_6404_());
    }
}
