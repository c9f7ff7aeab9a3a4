// Stand-in for Minecraft's EnergySwirlLayer: a scrolling swirl over a powered mob.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PowerableMob;

public abstract class EnergySwirlLayer<T extends Entity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public EnergySwirlLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    protected abstract float m_7631_(float offset);

    protected abstract ResourceLocation m_7029_();

    protected abstract EntityModel<T> m_7193_();

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity instanceof PowerableMob mob && mob.m_7090_()) {
            float time = entity.f_19797_ + partialTick;
            EntityModel<T> model = m_7193_();
            // Only m_6973_ runs on the swirl model here, while Minecraft first copies the parent
            // model's properties and prepares the mob model, so the swirl's pose can differ from
            // the game's.
            model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            RenderType type = RenderType.energySwirl(m_7029_(), m_7631_(time) % 1.0F, time * 0.01F % 1.0F);
            model.renderToBuffer(poseStack, buffers.getBuffer(type), packedLight, OverlayTexture.f_118083_, 0.5F, 0.5F, 0.5F, 1.0F);
        }
    }
}
