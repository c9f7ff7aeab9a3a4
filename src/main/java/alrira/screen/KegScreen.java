/*
 * Keg screen: the shared background and arrow, then a water bar on top.
 */
package alrira.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class KegScreen extends WorkstationScreen<KegMenu> {
    public KegScreen(KegMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "keg_gui");
    }

    // the water fill bar rises from the bottom
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        int maxFill = this.f_97732_.getMaxFillLevel();
        // The bar is scaled to 52 pixels: fill 3 of 4 gives 3 × 52 / 4 = 39, drawn from 39 pixels
        // above y 69 down to it, with the same rows taken from the texture at u 176; a maximum of
        // 0 draws nothing.
        int fill = maxFill != 0 ? this.f_97732_.getFillLevel() * 52 / maxFill : 0;
        if (fill > 0) {
            graphics.m_280218_(texture, this.f_97735_ + 20, this.f_97736_ + 69 - fill, 176, 69 - fill, 12, fill);
        }
    }
}
