/*
 * Declares the mod's items in a Forge DeferredRegister under the "alrira" namespace, so each item
 * is built by its supplier only when the register fires during mod loading, not when this class
 * loads. Block items and the hop seeds fetch their blocks from BlockRegistry inside those
 * suppliers, which depends on blocks being registered before items. Drinks and the guide book use
 * their own Item subclasses. Foods and hop are plain Item instances configured only through
 * Item.Properties.
 */
package alrira.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alrira.item.BeerItem;
import alrira.item.FireballWhiskeyItem;
import alrira.item.GunpowderCoffeeItem;
import alrira.item.HerbLiquorItem;
import alrira.item.HoneyMilkItem;
import alrira.item.HotChocolateItem;
import alrira.item.HotMilkItem;
import alrira.item.MeadItem;
import alrira.item.ModFoods;
import alrira.item.TavernGuideBookItem;

@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class ItemRegistry {
    /**
     * Entries exist only once this register is attached to the mod event bus; calling get() on any
     * RegistryObject below before then throws instead of returning an item.
     */
    public static final DeferredRegister<Item> ITEMS
            = DeferredRegister.create(ForgeRegistries.ITEMS, "alrira");
    
    //block items
    public static final RegistryObject<Item> GRILL_BLOCK_ITEM
            = ITEMS.register("grill_block", () -> new BlockItem(BlockRegistry.GRILL_BLOCK.get(), new Item.Properties()));
    

    /**
     * The BlockRegistry lookup has to stay inside the lambda: if it ran during class
     * initialisation, it would run before any block exists. Every block item in this class uses
     * default properties.
     */
    public static final RegistryObject<Item> CHAIR_BLOCK_ITEM
            = ITEMS.register("chair_block", () -> new BlockItem(BlockRegistry.CHAIR_BLOCK.get(), new Item.Properties()));
    
    public static final RegistryObject<Item> KEG_BLOCK_ITEM
            = ITEMS.register("keg_block", () -> new BlockItem(BlockRegistry.KEG_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> COFFEE_MACHINE_BLOCK_ITEM
            = ITEMS.register("coffee_machine_block", () -> new BlockItem(BlockRegistry.COFFEE_MACHINE_BLOCK.get(), new Item.Properties()));
    
    public static final RegistryObject<Item> ANCHOR_BLOCK_ITEM
            = ITEMS.register("anchor_block", () -> new BlockItem(BlockRegistry.ANCHOR_BLOCK.get(), new Item.Properties()));
    
    public static final RegistryObject<Item> TAVERN_SIGN_BLOCK_ITEM
            = ITEMS.register("tavern_sign_block", () -> new BlockItem(BlockRegistry.TAVERN_SIGN_BLOCK.get(), new Item.Properties()));
    
    public static final RegistryObject<Item> DISTILLERY_BLOCK_ITEM
            = ITEMS.register("distillery_block", () -> new BlockItem(BlockRegistry.DISTILLERY_BLOCK.get(), new Item.Properties()));
    
    //items
    public static final RegistryObject<Item> BEER_ITEM
            = ITEMS.register("3d_beer", () -> new BeerItem(new Item.Properties().m_41487_(6)));

    /**
     * Plain Item with no subclass: its food data is the ModFoods constant passed to m_41489_, and
     * 16 is passed to m_41487_. The lava chicken, bacon, monster cake and sand cake entries repeat
     * this pattern with their own ModFoods constants.
     */
    public static final RegistryObject<Item> ROAST_BEEF
            = ITEMS.register("roast_beef", () -> new Item(new Item.Properties().m_41489_(ModFoods.ROAST_BEEF_ITEM).m_41487_(16)));

    public static final RegistryObject<Item> LAVA_CHICKEN
            = ITEMS.register("lava_chicken", () -> new Item(new Item.Properties().m_41489_(ModFoods.LAVA_CHICKEN_ITEM).m_41487_(16)));

    public static final RegistryObject<Item> BACON
            = ITEMS.register("bacon", () -> new Item(new Item.Properties().m_41489_(ModFoods.BACON_ITEM).m_41487_(16)));

    /**
     * Drinks get dedicated subclasses. Beer, mead, whiskey and herb liquor pass 6 to m_41487_,
     * while the coffee, chocolate and milk drinks pass 4.
     */
    public static final RegistryObject<Item> MEAD_ITEM
            = ITEMS.register("mead", () -> new MeadItem(new Item.Properties().m_41487_(6)));
    
    public static final RegistryObject<Item> GUNPOWDER_COFFEE_ITEM
            = ITEMS.register("gunpowder_coffee", () -> new GunpowderCoffeeItem(new Item.Properties().m_41487_(4)));
    
    public static final RegistryObject<Item> MONSTER_CAKE_ITEM
            = ITEMS.register("monster_cake", () -> new Item(new Item.Properties().m_41489_(ModFoods.MONSTER_CAKE_ITEM).m_41487_(16)));
    
    public static final RegistryObject<Item> FIREBALL_WHISKEY_ITEM
            = ITEMS.register("fireball_whiskey", () -> new FireballWhiskeyItem(new Item.Properties().m_41487_(6)));
    
    public static final RegistryObject<Item> HERB_LIQUOR
            = ITEMS.register("herb_liquor", () -> new HerbLiquorItem(new Item.Properties().m_41487_(6)));
    
    public static final RegistryObject<Item> HOT_CHOCOLATE_ITEM
            = ITEMS.register("hot_chocolate", () -> new HotChocolateItem(new Item.Properties().m_41487_(4)));
    
    public static final RegistryObject<Item> SAND_CAKE_ITEM
            = ITEMS.register("sand_cake", () -> new Item(new Item.Properties().m_41489_(ModFoods.SAND_CAKE_ITEM).m_41487_(16)));
    
    public static final RegistryObject<Item> HOT_MILK_ITEM
            = ITEMS.register("hot_milk", () -> new HotMilkItem(new Item.Properties().m_41487_(4)));

    public static final RegistryObject<Item> HONEY_MILK_ITEM
            = ITEMS.register("honey_milk", () -> new HoneyMilkItem(new Item.Properties().m_41487_(4)));
    
    /**
     * ItemNameBlockItem places HOP_CROP when used but keeps the item's own translation key, so it
     * shows under the hop_seeds name rather than the crop block's name.
     */
    public static final RegistryObject<Item> HOP_SEEDS
            = ITEMS.register("hop_seeds", () -> new ItemNameBlockItem(BlockRegistry.HOP_CROP.get(), new Item.Properties()));
    
    /**
     * Plain Item with default properties; anything it does comes from other code that refers to
     * it.
     */
    public static final RegistryObject<Item> HOP
            = ITEMS.register("hop", () -> new Item(new Item.Properties()));

    /**
     * Passes 1 to m_41487_, the smallest value given to it anywhere in this registry.
     */
    public static final RegistryObject<Item> TAVERN_GUIDE_BOOK
            = ITEMS.register("tavern_guide_book", () -> new TavernGuideBookItem(new Item.Properties().m_41487_(1)));
}
