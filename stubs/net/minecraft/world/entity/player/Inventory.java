// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /**
     * Only the 36 main slots exist; Minecraft's inventory also holds armor and offhand slots, 41
     * in all.
     */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (pass == 1 && slot.m_41619_()) {
                    f_35974_.set(i, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
                } else if (pass == 0 && !slot.m_41619_() && ItemStack.m_41656_(slot, stack)) {
                    int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    slot.m_41769_(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        return stack.m_41613_() < before;
    }

    @Override
    public int m_6643_() {
        return f_35974_.size();
    }

    @Override
    public boolean m_7983_() {
        return f_35974_.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int index) {
        return f_35974_.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        return f_35974_.get(index).m_41620_(count);
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = f_35974_.get(index);
        f_35974_.set(index, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        f_35974_.set(index, stack);
    }

    /**
     * Empty body here; Minecraft's Inventory counts each change in this method.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return player == f_35978_;
    }

    @Override
    public void m_6211_() {
        f_35974_.replaceAll(s -> ItemStack.f_41583_);
    }
}
