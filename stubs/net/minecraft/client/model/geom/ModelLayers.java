// Stand-in for Minecraft's ModelLayers: the layers the mod's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171285_ = layer("creeper", "main");
    public static final ModelLayerLocation f_171129_ = layer("creeper", "armor");
    public static final ModelLayerLocation f_171146_ = layer("evoker", "main");
    public static final ModelLayerLocation f_171210_ = layer("villager", "main");
    public static final ModelLayerLocation f_171213_ = layer("witch", "main");
    public static final ModelLayerLocation f_171223_ = layer("zombie", "main");
    public static final ModelLayerLocation f_171226_ = layer("zombie", "inner_armor");
    public static final ModelLayerLocation f_171227_ = layer("zombie", "outer_armor");
    public static final ModelLayerLocation f_171229_ = layer("zombie_villager", "inner_armor");
    public static final ModelLayerLocation f_171230_ = layer("zombie_villager", "outer_armor");
    public static final ModelLayerLocation f_171236_ = layer("skeleton", "main");
    public static final ModelLayerLocation f_171238_ = layer("skeleton", "inner_armor");
    public static final ModelLayerLocation f_171239_ = layer("skeleton", "outer_armor");

    private static ModelLayerLocation layer(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
