/*
 * Draws the swirling energy overlay for the tavern creeper on the client. It supplies the three
 * pieces EnergySwirlLayer asks for: a value scaled from its input, the creeper armor texture from
 * the base game's namespace, and a separate creeper model. That model is built once in the
 * constructor from the supplied model set and reused on every render.
 */
package alrira.Renderer;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import alrira.entity.TavernCreeperEntity;

@OnlyIn(Dist.CLIENT)
public class TavernCreeperPowerLayer extends EnergySwirlLayer<TavernCreeperEntity, CreeperModel<TavernCreeperEntity>> {
    private static final ResourceLocation POWER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper_armor.png");
    private final CreeperModel<TavernCreeperEntity> model;

    public TavernCreeperPowerLayer(RenderLayerParent<TavernCreeperEntity, CreeperModel<TavernCreeperEntity>> parent, EntityModelSet modelSet) {
        super(parent);
        this.model = new CreeperModel<>(modelSet.m_171103_(ModelLayers.f_171129_));
    }

    /**
     * Scales the incoming offset by 0.01, so an input of 150 yields 1.5 and an input of 0 yields
     * 0.
     */
    @Override
    protected float m_7631_(float offset) {
        return offset * 0.01F;
    }

    @Override
    protected ResourceLocation m_7029_() {
        return POWER_LOCATION;
    }

    @Override
    protected EntityModel<TavernCreeperEntity> m_7193_() {
        return this.model;
    }
}
