// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;

    /**
     * Both arguments are ignored here; Minecraft stores the menu type and container id.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    public List<ContainerData> getDataSlots() {
        return dataSlots;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20182_().distanceToSqr(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0).orElse(true);
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (pass == 0 && !there.m_41619_() && ItemStack.m_41656_(stack, there)) {
                    int add = Math.min(stack.m_41613_(), slot.getMaxStackSize(there) - there.m_41613_());
                    if (add > 0) {
                        there.m_41769_(add);
                        stack.m_41774_(add);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && there.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(slot.getMaxStackSize(stack)));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /**
     * Only quick-move and pickup clicks act here; Minecraft also handles swap, throw, clone, drag
     * and double-click collection.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && slot.m_7993_().m_150930_(moved.m_41720_())) {
                moved = m_7648_(player, slotId);
            }
        } else if (clickType == ClickType.PICKUP) {
            pickup(slot, button);
        }
    }

    private void pickup(Slot slot, int button) {
        ItemStack there = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!there.m_41619_()) {
                carried = slot.m_6201_(button == 0 ? there.m_41613_() : (there.m_41613_() + 1) / 2);
            }
        } else if (slot.m_5857_(carried)) {
            int amount = button == 0 ? carried.m_41613_() : 1;
            if (there.m_41619_()) {
                slot.m_5852_(carried.m_41620_(Math.min(amount, slot.getMaxStackSize(carried))));
            } else if (ItemStack.m_41656_(carried, there)) {
                int add = Math.min(amount, slot.getMaxStackSize(there) - there.m_41613_());
                there.m_41769_(Math.max(add, 0));
                carried.m_41774_(Math.max(add, 0));
                slot.m_6654_();
            } else if (carried.m_41613_() <= slot.getMaxStackSize(carried)) {
                slot.m_5852_(carried);
                carried = there;
            }
        } else if (ItemStack.m_41656_(carried, there)) {
            int take = Math.min(there.m_41613_(), carried.m_41741_() - carried.m_41613_());
            carried.m_41769_(slot.m_6201_(take).m_41613_());
        }
        if (carried.m_41619_()) {
            carried = ItemStack.f_41583_;
        }
    }
}
