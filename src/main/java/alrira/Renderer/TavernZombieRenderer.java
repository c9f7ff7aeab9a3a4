/*
 * Renders tavern zombies as humanoid mobs using plain humanoid body and armor models, a 0.5 shadow
 * radius and always the standard zombie texture.
 */
package alrira.Renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

import alrira.entity.TavernZombieEntity;

public class TavernZombieRenderer extends HumanoidMobRenderer<TavernZombieEntity, HumanoidModel<TavernZombieEntity>> {
    private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("textures/entity/zombie/zombie.png");

    public TavernZombieRenderer(EntityRendererProvider.Context context) {
        this(context, ModelLayers.f_171223_, ModelLayers.f_171226_, ModelLayers.f_171227_);
    }

    /**
     * The layer parameters are ignored: body, inner armor and outer armor are always baked from
     * f_171223_, f_171226_ and f_171227_. These are the same layers the one-argument constructor
     * forwards, so both constructors give the same result.
     */
    public TavernZombieRenderer(EntityRendererProvider.Context context, ModelLayerLocation bodyLayer, ModelLayerLocation innerArmorLayer, ModelLayerLocation outerArmorLayer) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171226_)), new HumanoidModel<>(context.m_174023_(ModelLayers.f_171227_)), context.m_266367_()));
    }

    /**
     * Fixed texture for every tavern zombie.
     */
    public ResourceLocation m_5478_(TavernZombieEntity zombie) {
        return ZOMBIE_LOCATION;
    }
}
