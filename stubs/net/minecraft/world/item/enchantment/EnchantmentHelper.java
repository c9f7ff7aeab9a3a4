// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    private static final Predicate<Item> SWORD = item -> item == Items.f_42383_;
    private static final Predicate<Item> BOW = item -> item instanceof BowItem;
    private static final List<Enchantment> ENCHANTMENTS = List.of(new Enchantment("sharpness", 5, 6, false, SWORD),
            new Enchantment("knockback", 2, 10, false, SWORD), new Enchantment("fire_aspect", 2, 12, false, SWORD),
            new Enchantment("power", 5, 6, false, BOW), new Enchantment("punch", 2, 12, false, BOW),
            new Enchantment("flame", 1, 20, false, BOW), new Enchantment("unbreaking", 3, 8, false, SWORD.or(BOW)),
            new Enchantment("mending", 1, 25, true, SWORD.or(BOW)));

    // picks applicable enchantments whose level the given levels afford, fewer the more are taken
    public static ItemStack m_220292_(RandomSource random, ItemStack stack, int levels, boolean treasure) {
        List<Enchantment> candidates = new ArrayList<>(ENCHANTMENTS);
        candidates.removeIf(e -> !e.canEnchant().test(stack.m_41720_()) || e.treasure() && !treasure);
        ListTag list = new ListTag();
        for (int left = levels; ; left /= 2) {
            int budget = left;
            candidates.removeIf(e -> e.levelFor(budget) <= 0);
            if (candidates.isEmpty() || !list.isEmpty() && random.m_188503_(50) > left) {
                break;
            }
            // Each remaining candidate is equally likely here, whereas Minecraft weights
            // enchantments by rarity and scales levels by the item's enchantability.
            Enchantment picked = candidates.remove(random.m_188503_(candidates.size()));
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", picked.toString());
            entry.m_128405_("lvl", picked.levelFor(left));
            list.add(entry);
        }
        if (!list.isEmpty()) {
            stack.m_41784_().m_128365_("Enchantments", list);
        }
        return stack;
    }
}
