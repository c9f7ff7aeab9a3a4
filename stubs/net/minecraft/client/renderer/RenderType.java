// Stand-in for Minecraft's RenderType: a named draw state with its texture and texture offset.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture, float u, float v) {
    private static final RenderType CUTOUT = new RenderType("cutout", null, 0, 0);

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture, 0, 0);
    }

    public static RenderType energySwirl(ResourceLocation texture, float u, float v) {
        return new RenderType("energy_swirl", texture, u, v);
    }
}
