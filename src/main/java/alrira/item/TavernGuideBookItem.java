/*
 * Opens a read-only guide book for a player who uses this item. The use handler builds a fresh
 * written-book stack and fills its tag with a fixed author, title and page text. On the server it
 * then hands that stack to openBookGui. That method puts the generated book in the player's main
 * hand, sends the open-book packet through TaskScheduler after a delay of 1, and puts the previous
 * stack back after a delay of 2, so the packet always goes out while the swap is in place.
 */
package alrira.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundOpenBookPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.level.Level;

import alrira.util.TaskScheduler;

public class TavernGuideBookItem extends WrittenBookItem {
    public TavernGuideBookItem(Item.Properties properties) {
            super(properties);
        }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // 1. Hole den Stack der aktuell benutzten Hand
        ItemStack itemStack = player.m_21120_(hand);

        // 2. Erstelle ein visuelles Buch
        ItemStack visualBook = new ItemStack(Items.f_42615_);
        // The generated book carries the pages, not the held guide item, so the guide needs no tag
        // of its own and every use rebuilds the same content.
        setupBookNbt(visualBook);

        // Only a server player has a connection to send the packet through; on the client side
        // nothing is opened here, but the stat is still awarded and a result returned.
        if (player instanceof ServerPlayer serverPlayer) {
            // 3. Öffne das Buch für den Client
            // Das Buch befindet sich kurzzeitig als MAIN_HAND-Item im Spieler,
            // um den ClientboundOpenBookPacket sauber zu senden.
            openBookGui(visualBook, serverPlayer);
        }

        // 4. Statistik updaten
        player.m_36246_(Stats.f_12982_.m_12902_(this));

        // The held stack is returned untouched, so the guide is not consumed; the kind of result
        // follows the level's client-side flag.
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    /**
     * The client opens the book from the stack it sees in the named hand, so the generated book
     * must already sit in the main hand when the packet arrives; the restore is queued with a
     * longer delay than the send to keep that order.
     */
    private void openBookGui(ItemStack stack, ServerPlayer player) {
        // Captured before the swap so it can be put back afterwards; it may be an empty stack.
        ItemStack old = player.m_21120_(InteractionHand.MAIN_HAND);
        // The index is read now, at swap time, rather than inside the restore task, so the old
        // stack goes back to this index even if the value changes before the restore runs.
        int slot = player.m_150109_().f_35977_;
        player.m_21008_(InteractionHand.MAIN_HAND, stack);

        // A delay of 1 lets the hand change reach the client before the open request does.
        TaskScheduler.runLater(1, () -> {
            player.f_8906_.m_9829_(new ClientboundOpenBookPacket(InteractionHand.MAIN_HAND));
        });

        // A delay of 2 keeps the generated book in hand until after the packet has been sent; the
        // old stack is then written back by index, overwriting whatever that index holds at that
        // moment.
        TaskScheduler.runLater(2, () -> {
            player.m_150109_().m_6836_(slot, old);
        });
    }

    /**
     * Writes the tag layout that a written book reads: author and title strings, the resolved
     * flag, the generation, and a list of pages, each stored as a text component serialized to a
     * JSON string.
     */
    private void setupBookNbt(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        nbt.m_128359_("author", "Some wise guy");
        nbt.m_128359_("title", "The Tavern Guide");
        // Setting resolved to 1 marks the page components as final, so the game does not resolve
        // them again when the book is opened.
        nbt.m_128344_("resolved", (byte) 1);
        // Generation 0 marks the book as an original, not a copy.
        nbt.m_128405_("generation", 0);

        // The order of this list is the reading order; the inner block only scopes the page
        // variables.
        ListTag pages = new ListTag();
        {
        // page 1
        Component page1 = Component.m_237113_("Welcome to the §4Tavern§0 Guide!\n\n"
            + "To run a tavern, you will need an Anchor Block to define your Tavern, a §4Tavern Sign§0 for opening it as well as §4Chairs§0 for your customers to sit on. Beware that tavern visitors don't fancy rain falling on their heads!");
        // The § formatting codes inside the literal text are carried into the JSON unchanged; §0
        // switches back to black and §r resets all formatting.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page1)));

        // page 2
        Component page2 = Component.m_237113_("To serve your customers you will need food and drinks that can partly only be obtained by using several tavern workstations:\n"
            + "§1The Grill\n"
            + "§2The Keg§0\n"
            + "§3The Furnace\n"
            + "§5The Coffee Machine\n"
            + "§6And the Distillery§0");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2)));

        // page 2.1
        Component page2a = Component.m_237113_("§nBeverage Recipes§0\n"
            + "§lBeer:§0 Hop\n"
            + "§lMead:§0 Honeycomb\n"
            + "§lGunp. Coffee:§0 Gunpowder\n"
            + "§lHot Choc.:§0 Cocoa Beans + Milk\n"
            + "§lHot Milk:§0 Honeycomb + Milk\n"
            + "§lWhiskey:§0 Sugar, 2x Hop, Fire Charge\n"
            + "§lLiquor:§0 Dandelion, Sugar, Hop, Chorus Fruit");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2a)));

        // page 2.2
        Component page2b = Component.m_237113_("§nFood Specialties§0\n"
            + "§lBacon:§0 Roast raw Pork\n"
            + "§lRoastbeef:§0 Roast raw Beef\n"
            + "§lLava Chicken:§0 Roast on Lava-heated Grill\n"
            + "§lSand Cake:§0 Craft with Sand\n"
            + "§lMonster Cake:§0 Craft with Monster Drops");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page2b)));


        // page 3
        Component page3 = Component.m_237113_("§0The §4Tavern§0 is a neutral ground. When the §4sign says 'open'§0, the §2keg§0 flows and the §5distillery§0 hums. "
            + "Now even the darkest foes seek a moment of rest. Be swift, for a thirsty monster has little patience.");
        // From here on, each page describes one kind of guest and is added in exactly the same way
        // as the pages before it.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3)));

        // page 3.1
        Component page3b = Component.m_237113_("While any weary soul will take a §6stale crust§0 or a §1plain draft§0 to stay their hunger, the truly wise barkeep knows that offering a guest their "
            + "§4heart's deepest craving§0 is the only way to loosen their purse strings and claim the finest rewards of the night.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page3b)));

        // page 4 (The Neighbors)
        Component page4 = Component.m_237113_("§1§lThe Neighbors§r\n§0They come for the §8§oGolden Brew§r§0. While they prefer a §4hearty roast of pork or beef§0, "
            + "they aren't picky eaters. Keep them happy to earn §2Emeralds§0 and a good name in the village. If they leave angry, expect prices to soar.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page4)));

        // page 5 (The Shamblers)
        Component page5 = Component.m_237113_("§2§lThe Shamblers§r\n§0Drawn to the §8§oSweet Mead§r§0. They crave the §4cold, raw flesh§0 of the hunt. "
            + "Serve them well for scraps of §7Iron§0 and Gold");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page5)));

        // page 6 (The Rattle-Bones)
        Component page6 = Component.m_237113_("§7§lThe Rattle-Bones§r\n§0Drawn to the Furnace's Heat. They seek white Warmth in a Bucket and §6Sweet Crumbles§0. "
            + "Fail them, and the arrows fly; satisfy them for §5Ancient Bows§0.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page6)));

        // page 7 (The Hissers)
        Component page7 = Component.m_237113_("§a§lThe Hissers§r\n§0Drawn to the §dCoffee's Hum§0. They crave §8Gunpowder Coffee§0 and Sand-Cake. "
            + "Be swift, or your tavern becomes a §4crater§0. Their gratitude is §4explosive§0.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page7)));

        // page 8 (The Brew-Mothers)
        Component page8 = Component.m_237113_("§5§lThe Brew-Mothers§r\n§0Drawn to the §dVapors of the Distillery§0. They demand §6Liquid Fire§0 and §2Grisly Confections§0. "
            + "A dangerous guest—mistakes lead to §5curses§0, but success to §dgreat power§0.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page8)));

        // page 9 (The High Lectors)
        Component page9 = Component.m_237113_("§6§lThe High Lectors§r\n§0Also drawn to the §dVapors of the Distillery§0. They seek §2Bitter Herb-Wine§0 and §4Lava-Kissed Fowl§0. "
            + "Keep the §1Vexes§0 away—serve them for the Gift of Life.");
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(page9)));
    }
        // The list is attached only after every page has been added; if it were empty, the book
        // would open with no pages.
        nbt.m_128365_("pages", pages);
    }
}
