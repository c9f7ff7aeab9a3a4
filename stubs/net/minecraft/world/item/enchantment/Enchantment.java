// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;

public record Enchantment(String name, int maxLevel, int costPerLevel, boolean treasure, Predicate<Item> canEnchant) {
    public int levelFor(int levels) {
        return Math.min(maxLevel, levels / costPerLevel);
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
