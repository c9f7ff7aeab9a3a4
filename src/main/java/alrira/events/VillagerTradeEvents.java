/*
 * Adds extra trades to several villager professions and to the wandering trader by appending
 * listings to the lists Forge passes in its trade events. Each listing is a lambda that ignores
 * the trader and random source and builds a fresh MerchantOffer. Each offer's cost is a stack of
 * Items.f_42616_ and its result is one item from ItemRegistry. The ItemRegistry lookup runs inside
 * the lambda, when an offer is built, not when the event fires.
 */
package alrira.events;

import java.util.List;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alrira.init.ItemRegistry;

@Mod.EventBusSubscriber(modid = "alrira", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerTradeEvents
{

    /**
     * Forge calls this once per profession. Each if block compares the event's profession by
     * identity and appends to that profession's level lists, leaving listings already there in
     * place.
     */
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event)
    {
        // Farmer
        if(event.getType() == VillagerProfession.f_35590_)
        {
            // Maps trade level to a mutable list, so adding to a list changes the trades that
            // profession can offer.
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Note: trade levels use integer 1 for Novice, 2 for Apprentice, 3 for Journeyman, 4 for Expert, 5 for Master
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3), new ItemStack(ItemRegistry.HOP_SEEDS.get()), 16, 2, .05f));
            // MerchantOffer arguments run cost, result, max uses, villager experience, price
            // multiplier: here 1 cost item buys one hop, usable 16 times before restock, giving 2
            // experience.
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1), new ItemStack(ItemRegistry.HOP.get()), 16, 2, 0.05F));
        }
        // Butcher
        if(event.getType() == VillagerProfession.f_35587_)
        {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Note: trade levels use integer 1 for Novice, 2 for Apprentice, 3 for Journeyman, 4 for Expert, 5 for Master
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 2), new ItemStack(ItemRegistry.ROAST_BEEF.get()), 16, 2, .05f));
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 2), new ItemStack(ItemRegistry.BACON.get()), 16, 2, .05f));
        }
        // Mason
        if(event.getType() == VillagerProfession.f_35595_)
        {
            // Pricier than the other level 1 offers: 15 cost items for one grill block, with 4
            // experience.
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Note: trade levels use integer 1 for Novice, 2 for Apprentice, 3 for Journeyman, 4 for Expert, 5 for Master
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 15), new ItemStack(ItemRegistry.GRILL_BLOCK_ITEM.get()), 16, 4, 0.05F));
        }
        // Cleric
        if(event.getType() == VillagerProfession.f_35589_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 2), new ItemStack(ItemRegistry.BEER_ITEM.get()), 16, 2, 0.05F));

            // The order of these adds across levels does not matter, since each level has its own
            // list.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 5), new ItemStack(ItemRegistry.FIREBALL_WHISKEY_ITEM.get()), 16, 4, 0.05F));

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3), new ItemStack(ItemRegistry.MEAD_ITEM.get()), 16, 3, 0.05F));
        }
        // Toolsmith
        if(event.getType() == VillagerProfession.f_35598_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 15), new ItemStack(ItemRegistry.KEG_BLOCK_ITEM.get()), 16, 5, 0.05F));

            // Highest tier added here: 30 cost items for a coffee machine at level 4, with 10
            // experience per trade.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 30), new ItemStack(ItemRegistry.COFFEE_MACHINE_BLOCK_ITEM.get()), 16, 10, 0.05F));
        }
    }

    /**
     * Wandering trader trades sit in two pools, generic and rare, with no levels, so listings go
     * straight into those lists.
     */
    @SubscribeEvent
    public static void addWanderingTrades(WandererTradesEvent event)
    {
        List<VillagerTrades.ItemListing> genericTrades = event.getGenericTrades();
        List<VillagerTrades.ItemListing> rareTrades =  event.getRareTrades();

        // Max uses of 1 lets the trader sell hop seeds only once, for 4 cost items; the 0.02
        // multiplier is lower than the 0.05 used in the villager offers.
        genericTrades.add((pTrader, pRandom) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 4), new ItemStack(ItemRegistry.HOP_SEEDS.get()), 1, 10, 0.02f));
        rareTrades.add((pTrader, pRandom) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 5), new ItemStack(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get()), 5,
                5, 0.02f));
    }
}
