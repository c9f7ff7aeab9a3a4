/*
 * Renders tavern villagers with the vanilla villager model and base texture, plus a profession
 * layer looked up under the "villager" key.
 */
package alrira.Renderer;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.VillagerProfessionLayer;
import net.minecraft.resources.ResourceLocation;

import alrira.entity.TavernVillagerEntity;

public class TavernVillagerRenderer extends MobRenderer<TavernVillagerEntity, VillagerModel<TavernVillagerEntity>> {
    private static final ResourceLocation VILLAGER_LOCATION = new ResourceLocation("textures/entity/villager/villager.png");

    public TavernVillagerRenderer(EntityRendererProvider.Context context) {
        this(context, ModelLayers.f_171210_, ModelLayers.f_171229_, ModelLayers.f_171230_);
    }

    /**
     * The three layer arguments are not read: the body model is always baked from
     * ModelLayers.f_171210_, so passing other layers changes nothing.
     */
    public TavernVillagerRenderer(EntityRendererProvider.Context context, ModelLayerLocation bodyLayer, ModelLayerLocation innerArmorLayer, ModelLayerLocation outerArmorLayer) {
        super(context, new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_)), 0.5F);
        this.m_115326_(new VillagerProfessionLayer<>(this, context.m_174026_(), "villager"));
    }

    /**
     * Every villager shares this base texture, and the profession layer draws over it.
     */
    public ResourceLocation m_5478_(TavernVillagerEntity villager) {
        return VILLAGER_LOCATION;
    }
}
