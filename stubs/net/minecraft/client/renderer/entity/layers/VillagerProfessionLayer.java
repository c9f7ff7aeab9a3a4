// Stand-in for Minecraft's VillagerProfessionLayer: draws the villager's biome type and profession outfits.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerProfession;

public class VillagerProfessionLayer<T extends LivingEntity & VillagerDataHolder, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final String path;

    public VillagerProfessionLayer(RenderLayerParent<T, M> parent, ResourceManager resourceManager, String path) {
        super(parent);
        this.path = path;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        VillagerData data = entity.m_7141_();
        draw(poseStack, buffers, packedLight, "type/" + data.type().name());
        // There is no baby check, no level badge and no skip for invisible villagers here, unlike
        // Minecraft's layer, which also hides hats using metadata read through the resource
        // manager.
        if (data.profession() != VillagerProfession.NONE) {
            draw(poseStack, buffers, packedLight, "profession/" + data.profession().name());
        }
    }

    private void draw(PoseStack poseStack, MultiBufferSource buffers, int packedLight, String name) {
        ResourceLocation texture = new ResourceLocation("textures/entity/" + path + "/" + name + ".png");
        getParentModel().renderToBuffer(poseStack, buffers.getBuffer(RenderType.entityCutout(texture)), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
