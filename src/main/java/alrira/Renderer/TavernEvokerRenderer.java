/*
 * Renders the tavern evoker with the mod's own evoker model, the base game's evoker texture and a
 * 0.5 shadow radius. Held items are shown only while the entity reports that it is casting a
 * spell. The item layer is an anonymous subclass whose render override gates the inherited drawing
 * on that flag.
 */
package alrira.Renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import alrira.Renderer.models.EvokerModel;
import alrira.entity.TavernEvokerEntity;

@OnlyIn(Dist.CLIENT)
public class TavernEvokerRenderer extends MobRenderer<TavernEvokerEntity, EvokerModel<TavernEvokerEntity>> {
    private static final ResourceLocation EVOKER_LOCATION = new ResourceLocation("textures/entity/illager/evoker.png");

    public TavernEvokerRenderer(EntityRendererProvider.Context context) {
        super(context, new EvokerModel<>(context.m_174023_(ModelLayers.f_171146_)), 0.5F);
        // When isCastingSpell() is false, the override returns without calling super, so no held
        // item is drawn that frame. The check runs on every render call, so the item appears and
        // vanishes as the flag changes.
        this.m_115326_(new ItemInHandLayer<TavernEvokerEntity, EvokerModel<TavernEvokerEntity>>(this, context.m_234598_()) {
            public void m_6494_(PoseStack stack, MultiBufferSource source, int packedLight, TavernEvokerEntity evoker, float limbSwing, float limbSwingAmount, float partialTicks, float ticksExisted, float headYaw, float headPitch) {
                if (evoker.isCastingSpell()) {
                    super.m_6494_(stack, source, packedLight, evoker, limbSwing, limbSwingAmount, partialTicks, ticksExisted, headYaw, headPitch);
                }

            }
        });
    }

    /**
     * Ignores its argument and returns the same texture for every evoker.
     */
    public ResourceLocation m_5478_(TavernEvokerEntity evokerEntity) {
        return EVOKER_LOCATION;
    }
}
