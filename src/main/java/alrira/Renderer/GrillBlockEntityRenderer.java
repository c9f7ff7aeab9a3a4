/*
 * Draws the items a grill holds on its top. Each slot of the render-item handler is moved to its
 * offset from the positions table, then scaled, turned and rendered with light sampled at the
 * grill's position. Pushing and popping the pose stack around each slot keeps one item's
 * transforms from carrying into the next.
 */
package alrira.Renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.items.ItemStackHandler;

import alrira.block.entity.GrillBlockEntity;

public class GrillBlockEntityRenderer implements BlockEntityRenderer<GrillBlockEntity> {
    public GrillBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(GrillBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int combinedOverlay) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        ItemStackHandler items = blockEntity.getRenderItems();

        // The positions array needs a two-value row for every slot index up to getSlots() - 1, or
        // the lookup below throws.
        for (int i = 0; i < items.getSlots(); i++) {
            ItemStack item = items.getStackInSlot(i);

            poseStack.m_85836_();
            // Column 0 gives x and column 1 gives z; y stays fixed at 0.76 for every slot.
            poseStack.m_85837_(blockEntity.positions[i][0], 0.76f, blockEntity.positions[i][1]);
            poseStack.m_85841_(0.35f, 0.35f, 0.35f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(270));
            itemRenderer.m_269128_(item, ItemDisplayContext.FIXED, this.getLightLevel(blockEntity.m_58904_(), blockEntity.m_58899_()), OverlayTexture.f_118083_, poseStack, buffer, blockEntity.m_58904_(), 1);
            poseStack.m_85849_();
        }
    }

    /**
     * Packs the block and sky light read at the grill's position, used in place of the packedLight
     * argument the render call received.
     */
    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
