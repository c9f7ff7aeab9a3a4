/*
 * Unbounded first-in, first-out item storage: inserts append whole stacks, extracts take from the
 * front, and the simulate flag turns either into a dry run. Saving writes every stack into one
 * list under Items, and loading replaces the contents with that list.
 */
package alrira.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

// a list of item stacks that grows with each insert and shrinks with each extract
public class ItemStackList {
    private final List<ItemStack> stacks = new ArrayList<>();

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack extractFirstItem(boolean simulate) {
        if (stacks.isEmpty()) {
            return ItemStack.f_41583_;
        }
        // A simulated extract returns a copy of the front stack and leaves the list alone; a real
        // one removes the stored stack and returns it.
        return simulate ? stacks.get(0).m_41777_() : stacks.remove(0);
    }

    // takes the whole stack, so nothing is left over
    public ItemStack insertItem(ItemStack stack, boolean simulate) {
        // Nothing is refused, so the remainder is always empty; empty stacks and simulated inserts
        // are not stored.
        if (!simulate && !stack.m_41619_()) {
            stacks.add(stack);
        }
        return ItemStack.f_41583_;
    }

    public void insertAll(List<ItemStack> items, boolean simulate) {
        for (ItemStack stack : items) {
            insertItem(stack, simulate);
        }
    }

    public List<ItemStack> extractAll(boolean simulate) {
        // A new list is returned, so clearing the store afterwards does not empty it.
        List<ItemStack> all = new ArrayList<>(stacks);
        if (!simulate) {
            stacks.clear();
        }
        return all;
    }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (ItemStack stack : stacks) {
            items.add(stack.m_41739_(new CompoundTag()));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        stacks.clear();
        // Type 10 keeps only compound entries; without a list under Items, the store ends up
        // empty.
        ListTag items = tag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            stacks.add(ItemStack.m_41712_(items.m_128728_(i)));
        }
    }
}
