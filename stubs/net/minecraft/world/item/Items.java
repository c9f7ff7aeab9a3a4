// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_41939_ = register("dandelion", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties()));
    public static final Item f_42406_ = register("bread", food());
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42455_ = register("milk_bucket", drink());
    public static final Item f_42485_ = register("porkchop", food());
    public static final Item f_42486_ = register("cooked_porkchop", food());
    public static final Item f_42500_ = register("bone", new Item(new Item.Properties()));
    public static final Item f_42501_ = register("sugar", new Item(new Item.Properties()));
    public static final Item f_42533_ = register("cocoa_beans", new Item(new Item.Properties()));
    public static final Item f_42572_ = register("cookie", food());
    public static final Item f_42579_ = register("beef", food());
    public static final Item f_42580_ = register("cooked_beef", food());
    public static final Item f_42581_ = register("chicken", food());
    public static final Item f_42582_ = register("cooked_chicken", food());
    public static final Item f_42583_ = register("rotten_flesh", food());
    public static final Item f_42589_ = register("potion", drink());
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42591_ = register("spider_eye", food());
    public static final Item f_42592_ = register("fermented_spider_eye", new Item(new Item.Properties()));
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties()));
    public static final Item f_42615_ = register("written_book", new WrittenBookItem(new Item.Properties().m_41487_(16)));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42620_ = register("potato", food());
    public static final Item f_42658_ = register("mutton", food());
    public static final Item f_42697_ = register("rabbit", food());
    public static final Item f_42730_ = register("chorus_fruit", food());
    public static final Item f_42736_ = register("splash_potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42737_ = register("spectral_arrow", new Item(new Item.Properties()));
    public static final Item f_42738_ = register("tipped_arrow", new Item(new Item.Properties()));
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42784_ = register("honeycomb", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));

    /**
     * Every food is built the same here, without Minecraft's per-food values or effects such as
     * rotten flesh's.
     */
    private static Item food() {
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38767_()));
    }

    /**
     * Finishing a drink changes nothing here, as it has no food; Minecraft's milk and potions
     * apply effects and return a bucket or bottle.
     */
    private static Item drink() {
        return new Item(new Item.Properties().m_41487_(1)) {
            @Override
            public int m_8105_(ItemStack stack) {
                return 32;
            }

            @Override
            public UseAnim m_6164_(ItemStack stack) {
                return UseAnim.DRINK;
            }
        };
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), item);
    }
}
