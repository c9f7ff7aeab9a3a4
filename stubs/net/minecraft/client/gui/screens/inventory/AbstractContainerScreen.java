// Stand-in for Minecraft's AbstractContainerScreen: background, slot items, title and the hovered slot's tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    protected final T f_97732_;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        hoveredSlot = null;
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            if (slot.m_6657_()) {
                graphics.draw("item", slot.m_7993_(), x, y);
            }
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) {
                hoveredSlot = slot;
            }
        }
        // Only the title is drawn, while Minecraft also draws the player inventory label.
        graphics.draw("text", title.getString(), f_97735_ + 8, f_97736_ + 6);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        // The carried stack is not checked; Minecraft shows this tooltip only while the cursor
        // holds nothing.
        if (hoveredSlot != null && hoveredSlot.m_6657_()) {
            graphics.draw("tooltip", hoveredSlot.m_7993_(), mouseX, mouseY);
        }
    }

    @Override
    public T getMenu() {
        return f_97732_;
    }
}
