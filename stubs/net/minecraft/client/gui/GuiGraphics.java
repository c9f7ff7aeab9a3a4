// Stand-in for Minecraft's GuiGraphics: records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    // kind: "fill" (what = the color), "item", "text" or "tooltip"
    public record Drawn(String kind, Object what, int x, int y) {}

    public final List<Blit> blits = new ArrayList<>();
    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public void draw(String kind, Object what, int x, int y) {
        drawn.add(new Drawn(kind, what, x, y));
    }
}
