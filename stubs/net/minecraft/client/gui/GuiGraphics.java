// Stand-in for Minecraft's GuiGraphics: records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    public record Drawn(Object what, int x, int y) {}

    public final List<Blit> blits = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    public final List<Drawn> items = new ArrayList<>();
    public final List<Drawn> texts = new ArrayList<>();
    public final List<Drawn> tooltips = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void renderItem(ItemStack stack, int x, int y) {
        items.add(new Drawn(stack, x, y));
    }

    public void drawString(String text, int x, int y) {
        texts.add(new Drawn(text, x, y));
    }

    public void renderTooltip(ItemStack stack, int x, int y) {
        tooltips.add(new Drawn(stack, x, y));
    }
}
