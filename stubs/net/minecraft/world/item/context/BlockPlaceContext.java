// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Player player, InteractionHand hand, BlockHitResult hit) {
        super(player, hand, hit);
    }

    @Override
    public BlockPos getClickedPos() {
        // Always takes the neighbouring block, whereas Minecraft keeps the clicked position when
        // that block can be replaced.
        return hit.getBlockPos().m_121945_(hit.getDirection());
    }
}
