/*
 * Renders the mod's creeper with the creeper model, the creeper texture and an added power layer,
 * and makes its body swell and flash as the entity's swelling rises. Both effects read the
 * swelling at the current partial tick, so they change smoothly between game ticks.
 */
package alrira.Renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import alrira.entity.TavernCreeperEntity;

@OnlyIn(Dist.CLIENT)
public class TavernCreeperRenderer extends MobRenderer<TavernCreeperEntity, CreeperModel<TavernCreeperEntity>> {
    private static final ResourceLocation CREEPER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper.png");

    public TavernCreeperRenderer(EntityRendererProvider.Context context) {
        // The 0.5 passed to the parent is the shadow radius.
        super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 0.5F);
        this.m_115326_(new TavernCreeperPowerLayer(this, context.m_174027_()));
    }

    // puffs up (wider more than taller) with a slight wobble as it swells
    @Override
    protected void m_7546_(TavernCreeperEntity creeper, PoseStack poseStack, float partialTicks) {
        float swelling = Math.min(Math.max(creeper.getSwelling(partialTicks), 0.0F), 1.0F);
        // The wobble stays within 1% of 1: at swelling 0.5, sin(50) is about -0.26, giving 1 -
        // 0.26 × 0.5 × 0.01 ≈ 0.9987.
        float wobble = 1.0F + (float) Math.sin(swelling * 100.0F) * swelling * 0.01F;
        swelling *= swelling;
        // Squaring delays the growth: at swelling 0.5 the squared value is 0.25, so width is about
        // 1.1 and height about 1.025 before the wobble, which multiplies width but divides height.
        float width = (1.0F + swelling * 0.4F) * wobble;
        poseStack.m_85841_(width, (1.0F + swelling * 0.1F) / wobble, width);
    }

    // flashes white faster the closer it is to exploding
    @Override
    protected float m_6931_(TavernCreeperEntity creeper, float partialTicks) {
        float swelling = creeper.getSwelling(partialTicks);
        // The flash toggles on each tenth of swelling: at 0.35 the integer part of 3.5 is 3, which
        // is odd, giving max(0.35, 0.5) = 0.5; at 0.25 it is 2, which is even, giving 0.
        return (int) (swelling * 10.0F) % 2 == 0 ? 0.0F : Math.min(Math.max(swelling, 0.5F), 1.0F);
    }

    @Override
    public ResourceLocation m_5478_(TavernCreeperEntity creeper) {
        return CREEPER_LOCATION;
    }
}
