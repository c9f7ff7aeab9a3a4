/*
 * Renders tavern skeletons as humanoid mobs with a skeleton body model, a 0.5 shadow radius, an
 * armor layer, and always the standard skeleton texture. The one-argument constructor, used by
 * renderer registration, forwards three fixed model layers to the full constructor.
 */
package alrira.Renderer;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

import alrira.entity.TavernSkeletonEntity;

public class TavernSkeletonRenderer extends HumanoidMobRenderer<TavernSkeletonEntity, SkeletonModel<TavernSkeletonEntity>>
{
    private static final ResourceLocation SKELETON_LOCATION = new ResourceLocation("textures/entity/skeleton/skeleton.png");

    public TavernSkeletonRenderer(EntityRendererProvider.Context context) {
        this(context, ModelLayers.f_171236_, ModelLayers.f_171238_, ModelLayers.f_171239_);
    }

    public TavernSkeletonRenderer(EntityRendererProvider.Context context, ModelLayerLocation bodyLayer, ModelLayerLocation innerArmorLayer, ModelLayerLocation outerArmorLayer) {
        super(context, new SkeletonModel<TavernSkeletonEntity>(context.m_174023_(bodyLayer)), 0.5F);
        // Inner and outer armor are drawn with their own skeleton models, baked from the given
        // armor layers, together with the context's m_266367_ value.
        this.m_115326_(new HumanoidArmorLayer<TavernSkeletonEntity, SkeletonModel<TavernSkeletonEntity>, SkeletonModel<TavernSkeletonEntity>>(this, new SkeletonModel<>(context.m_174023_(innerArmorLayer)), new SkeletonModel<>(context.m_174023_(outerArmorLayer)), context.m_266367_()));
    }

    /**
     * Same texture for every skeleton, whatever the entity's state.
     */
    public ResourceLocation m_5478_(TavernSkeletonEntity skeleton) {
        return SKELETON_LOCATION;
    }

    /**
     * Returns the entity's m_142548_ result unchanged.
     */
    protected boolean isShaking(AbstractSkeleton skeleton) {
        return skeleton.m_142548_();
    }
}
