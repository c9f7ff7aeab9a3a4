package alrira.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class KegScreen extends AbstractContainerScreen<KegMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("alrira", "textures/gui/keg_gui.png");

    public KegScreen(KegMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        graphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // brewing arrow grows left to right, the fill bar from the bottom up
        int max = this.f_97732_.getMaxProgress();
        int arrow = max != 0 ? this.f_97732_.getProgress() * 24 / max : 0;
        if (arrow > 0) {
            graphics.m_280218_(TEXTURE, x + 79, y + 35, 176, 0, arrow, 17);
        }
        int maxFill = this.f_97732_.getMaxFillLevel();
        int fill = maxFill != 0 ? this.f_97732_.getFillLevel() * 52 / maxFill : 0;
        if (fill > 0) {
            graphics.m_280218_(TEXTURE, x + 20, y + 69 - fill, 176, 69 - fill, 12, fill);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
