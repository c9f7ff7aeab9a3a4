/*
 * Renders the tavern witch with the mod's witch model, a 0.5 shadow radius and one fixed texture,
 * and adds no extra layers.
 */
package alrira.Renderer;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import alrira.Renderer.models.WitchModel;
import alrira.entity.TavernWitchEntity;

public class TavernWitchRenderer extends MobRenderer<TavernWitchEntity, WitchModel<TavernWitchEntity>> {
    private static final ResourceLocation WITCH_LOCATION = new ResourceLocation("textures/entity/witch.png");

    public TavernWitchRenderer(EntityRendererProvider.Context context) {
        super(context, new WitchModel<>(context.m_174023_(ModelLayers.f_171213_)), 0.5F);
    }

    /**
     * The entity argument is unused, so every witch gets the base game's witch texture whatever
     * its state.
     */
    public ResourceLocation m_5478_(TavernWitchEntity witchEntity) {
        return WITCH_LOCATION;
    }
}
