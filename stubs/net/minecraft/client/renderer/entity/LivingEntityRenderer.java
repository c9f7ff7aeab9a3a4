// Stand-in for Minecraft's LivingEntityRenderer: poses the model, draws it and its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    protected float m_6931_(T entity, float partialTick) {
        return 0.0F;
    }

    @Override
    public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - entity.f_20883_)));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);
        float age = entity.f_19797_ + partialTick;
        float headYaw = yaw - entity.f_20883_;
        // Limb swing, swing amount and head pitch are always zero, whereas Minecraft passes the
        // entity's walk animation and head pitch.
        model.m_6973_(entity, 0.0F, 0.0F, age, headYaw, 0.0F);
        // The hurt flag is always false here, while Minecraft sets it while the entity is hurt or
        // dying.
        int overlay = OverlayTexture.pack(m_6931_(entity, partialTick), false);
        model.renderToBuffer(poseStack, buffers.getBuffer(RenderType.entityCutout(m_5478_(entity))), packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0.0F, 0.0F, partialTick, age, headYaw, 0.0F);
        }
        poseStack.m_85849_();
        super.render(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }
}
