// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
        BlockPlaceContext context = new BlockPlaceContext(player, hand, hit);
        Level level = player.m_9236_();
        BlockPos pos = context.getClickedPos();
        BlockState state = block.m_5573_(context);
        if (state == null || !level.m_8055_(pos).m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.m_7731_(pos, state, 11);
        // Consumed even in creative mode here, unlike Minecraft, which keeps the stack.
        context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
