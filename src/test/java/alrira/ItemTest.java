/*
 * Tests for the tavern's consumables and items. The consume helper drinks or eats an item until
 * use ends, and counters are read from the player's persistent data. It covers the drink counters
 * for alcohol and coffee with the effects each step adds, the warm milks and dishes, the guide
 * book swap, and the villager and wandering trader offers.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundOpenBookPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

import alrira.init.ItemRegistry;

import standin.ModLoader;

class ItemTest extends HostTest {
    // the player uses the item in its main hand until it is finished
    void consume(Item item) {
        // The item is started directly and then the server ticks, for at most 40, until the player
        // stops using it.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        item.m_7203_(level, player, InteractionHand.MAIN_HAND);
        tickUntil(40, () -> !player.isUsingItem());
    }

    int counter(String key) {
        // Reads the counter from the player's persistent data under the given key.
        return player.getPersistentData().m_128451_(key);
    }

    @Test
    void beerEffectsRiseWithTheCounterWhichResetsAfterTheIntoxicationPeriod() {
        consume(ItemRegistry.BEER_ITEM.get());
        // One beer gives a count of 1 and its first effect. The third adds a second effect and the
        // fifth a third.
        assertEquals(1, counter("TavernMod_AlcCount"));
        assertTrue(player.m_21023_(MobEffects.f_19600_));
        assertFalse(player.m_21023_(MobEffects.f_19604_));
        consume(ItemRegistry.BEER_ITEM.get());
        consume(ItemRegistry.BEER_ITEM.get());
        assertTrue(player.m_21023_(MobEffects.f_19604_));
        assertFalse(player.m_21023_(MobEffects.f_19614_));
        consume(ItemRegistry.BEER_ITEM.get());
        consume(ItemRegistry.BEER_ITEM.get());
        assertEquals(5, counter("TavernMod_AlcCount"));
        assertTrue(player.m_21023_(MobEffects.f_19614_));

        // After 2401 ticks the count has been reset, so a mead starts it again at 1. Mead and beer
        // share the same counter.
        tick(2401);
        consume(ItemRegistry.MEAD_ITEM.get());
        assertEquals(1, counter("TavernMod_AlcCount"));
    }

    @Test
    void fireballWhiskeySetsThePlayerOnFire() {
        consume(ItemRegistry.FIREBALL_WHISKEY_ITEM.get());
        assertTrue(player.getRemainingFireTicks() > 0);
        assertTrue(player.m_21023_(MobEffects.f_19604_));
    }

    @Test
    void theFourthGunpowderCoffeeExplodesHurtsAndResets() {
        consume(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get());
        assertTrue(player.m_21023_(MobEffects.f_19596_));
        consume(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get());
        consume(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get());
        // The third coffee only plays the sound that also marks a creeper starting to swell.
        // Nothing has exploded yet.
        assertTrue(level.sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.f_11837_));
        assertTrue(level.explosions.isEmpty());
        float health = player.m_21223_();
        // The fourth coffee explodes with interaction NONE, takes at least 8 health and sets the
        // counter back to 0.
        consume(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get());
        assertEquals(1, level.explosions.size());
        assertEquals(Level.ExplosionInteraction.NONE, level.explosions.get(0).interaction());
        assertTrue(player.m_21223_() <= health - 8);
        assertEquals(0, counter("TavernMod_CoffeeCount"));
    }

    @Test
    void warmMilksUnfreezeAndDishesApplyTheirEffects() {
        // A frozen time of 1000 ticks is set so the honey milk has something to clear.
        player.m_146917_(1000);
        consume(ItemRegistry.HONEY_MILK_ITEM.get());
        assertEquals(0, player.getTicksFrozen());
        assertTrue(player.m_21023_(MobEffects.f_19605_));
        consume(ItemRegistry.LAVA_CHICKEN.get());
        assertTrue(player.m_21023_(MobEffects.f_19607_));
        consume(ItemRegistry.HOT_CHOCOLATE_ITEM.get());
        assertTrue(player.m_21023_(MobEffects.f_19621_));
    }

    @Test
    void theGuideBookIsShownForATickAndThenGivenBack() {
        ItemStack guide = new ItemStack(ItemRegistry.TAVERN_GUIDE_BOOK.get());
        player.m_21008_(InteractionHand.MAIN_HAND, guide);
        guide.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Using the guide swaps the hand stack for Items.f_42615_ with the guide's title and 12
        // pages, and adds 1 to the use statistic.
        ItemStack shown = player.m_21120_(InteractionHand.MAIN_HAND);
        assertTrue(shown.m_150930_(Items.f_42615_));
        CompoundTag book = shown.m_41783_();
        assertEquals("The Tavern Guide", book.m_128461_("title"));
        assertEquals(12, book.m_128437_("pages", 8).size());
        assertEquals(1, player.getStat(Stats.f_12982_.m_12902_(ItemRegistry.TAVERN_GUIDE_BOOK.get())));

        // One tick later exactly one packet to open the book has been sent, and one tick after
        // that the original guide is back in the hand.
        tick(1);
        assertEquals(List.of(new ClientboundOpenBookPacket(InteractionHand.MAIN_HAND)), player.f_8906_.getSentPackets());
        tick(1);
        assertEquals(guide, player.m_21120_(InteractionHand.MAIN_HAND));

        // the player picks another hotbar slot while the book is shown
        guide.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        ItemStack bread = new ItemStack(Items.f_42406_);
        // Bread goes into slot 1 and becomes the selected slot while the book is shown. The guide
        // must still come back to slot 0, not into the new hand.
        player.m_150109_().m_6836_(1, bread);
        player.m_150109_().f_35977_ = 1;
        tick(2);
        assertEquals(guide, player.m_150109_().m_8020_(0));
        assertEquals(bread, player.m_21120_(InteractionHand.MAIN_HAND));
    }

    @Test
    void villagersAndTheWanderingTraderOfferTheTavernsGoods() {
        // The mod is loaded again and started on this server so its trade listings are registered.
        ModLoader loader = ModLoader.load(Dist.DEDICATED_SERVER);
        loader.startServer(server);
        // The farmer's level 1 listing for hop seeds costs 3 of Items.f_42616_. The other lines
        // check costs of 30, 5 and 4.
        MerchantOffer seeds = offer(loader.trades.get(VillagerProfession.f_35590_).get(1), ItemRegistry.HOP_SEEDS.get());
        assertTrue(seeds.cost().m_150930_(Items.f_42616_));
        assertEquals(3, seeds.cost().m_41613_());
        assertEquals(30, offer(loader.trades.get(VillagerProfession.f_35598_).get(4), ItemRegistry.COFFEE_MACHINE_BLOCK_ITEM.get()).cost().m_41613_());
        assertEquals(5, offer(loader.wandererRareTrades, ItemRegistry.GUNPOWDER_COFFEE_ITEM.get()).cost().m_41613_());
        assertEquals(4, offer(loader.wandererGenericTrades, ItemRegistry.HOP_SEEDS.get()).cost().m_41613_());
    }

    MerchantOffer offer(List<VillagerTrades.ItemListing> listings, Item result) {
        // Each listing is built with a seeded RandomSource so the offers come out the same on
        // every run. If no listing yields the item, orElseThrow throws.
        return listings.stream().map(listing -> listing.m_213663_(player, RandomSource.create(1)))
                .filter(offer -> offer.result().m_150930_(result)).findFirst().orElseThrow();
    }
}
