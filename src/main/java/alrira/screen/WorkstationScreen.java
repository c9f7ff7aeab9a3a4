/*
 * Screen shared by the workstations. It turns the subclass's texture name into a texture in the
 * mod's GUI folder and draws that background with a progress arrow from the menu's two values.
 * Each frame renders the dimmed backdrop, then the screen, then tooltips.
 */
package alrira.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

// a workstation's background with its progress arrow growing left to right
public abstract class WorkstationScreen<M extends WorkstationMenu> extends AbstractContainerScreen<M> {
    protected final ResourceLocation texture;

    protected WorkstationScreen(M menu, Inventory inventory, Component title, String texture) {
        super(menu, inventory, title);
        // For example, "keg_gui" becomes alrira:textures/gui/keg_gui.png.
        this.texture = new ResourceLocation("alrira", "textures/gui/" + texture + ".png");
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280218_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
        int max = this.f_97732_.getMaxProgress();
        // The arrow is scaled to 24 pixels: progress 50 of 200 gives 50 × 24 / 200 = 6; a maximum
        // of 0 draws none.
        int arrow = max != 0 ? this.f_97732_.getProgress() * 24 / max : 0;
        if (arrow > 0) {
            graphics.m_280218_(texture, this.f_97735_ + 79, this.f_97736_ + 35, 176, 0, arrow, 17);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
