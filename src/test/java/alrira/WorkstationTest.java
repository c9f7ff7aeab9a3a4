/*
 * Runs each workstation (keg, coffee machine, distillery and grill) through its recipes using the
 * menu the player opens or the grill block itself. Items go in by slot index through HostTest's
 * put or the menu's own slots, and the world advances with tick. Results are read back from slots,
 * the grill's render item handler, drops, and the level's recorded particles, explosions and
 * unsaved changes. The keg menu has 39 slots, so its own three are 36 to 38, and the other menus
 * continue from 36 the same way.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

import alrira.block.entity.GrillBlockEntity;
import alrira.init.ItemRegistry;
import alrira.screen.CoffeeMachineMenu;
import alrira.screen.DistilleryMenu;
import alrira.screen.KegMenu;

class WorkstationTest extends HostTest {
    /**
     * All workstations in this class are placed at this one position, which the unsaved-change
     * checks look for.
     */
    static final BlockPos AT = new BlockPos(0, 64, 2);

    @Test
    void kegBrewsThreeBeerFromWaterAndHopAndDropsItsContents() {
        place(ItemRegistry.KEG_BLOCK_ITEM.get(), AT);
        use(player, AT, ItemStack.f_41583_);
        // assertInstanceOf returns the menu already cast.
        KegMenu menu = assertInstanceOf(KegMenu.class, player.f_36096_);
        assertEquals(39, menu.f_38839_.size());
        put(36, new ItemStack(Items.f_42447_));
        put(37, new ItemStack(ItemRegistry.HOP.get()));

        // After a single tick the fill level is 4 and slot 36 already holds Items.f_42446_.
        tick(1);
        assertEquals(4, menu.getFillLevel());
        assertTrue(slot(36).m_150930_(Items.f_42446_));
        // 1 + 599 = 600 ticks yield three beer and drop the fill level from 4 to 3.
        tick(599);
        assertTrue(slot(38).m_150930_(ItemRegistry.BEER_ITEM.get()));
        assertEquals(3, slot(38).m_41613_());
        assertEquals(3, menu.getFillLevel());

        // Breaking the keg with drops on spills its three beer, the Items.f_42446_ from slot 36,
        // and the keg itself.
        level.m_46961_(AT, true);
        var drops = dropsAround(AT);
        assertEquals(3, count(drops, ItemRegistry.BEER_ITEM.get()));
        assertEquals(1, count(drops, Items.f_42446_));
        assertEquals(1, count(drops, ItemRegistry.KEG_BLOCK_ITEM.get()));
    }

    @Test
    void kegBrewsMeadFromHoneycombAndStopsWhenTheOutputIsFull() {
        place(ItemRegistry.KEG_BLOCK_ITEM.get(), AT);
        use(player, AT, ItemStack.f_41583_);
        KegMenu menu = (KegMenu) player.f_36096_;
        // Recorded changes are cleared so that the next put alone has to mark AT.
        level.unsavedChanges.clear();
        put(36, new ItemStack(Items.f_42447_));
        assertTrue(level.unsavedChanges.contains(AT));
        put(37, new ItemStack(Items.f_42784_, 2));
        tick(600);
        assertTrue(slot(38).m_150930_(ItemRegistry.MEAD_ITEM.get()));

        // After 10 more ticks the output holds 4 and progress is back to 0, so no new batch
        // starts.
        put(38, new ItemStack(ItemRegistry.MEAD_ITEM.get(), 1));
        tick(10);
        assertEquals(4, slot(38).m_41613_());
        assertEquals(0, menu.getProgress());
    }

    @Test
    void coffeeMachineMakesEachDrinkAndGivesTheBucketBack() {
        place(ItemRegistry.COFFEE_MACHINE_BLOCK_ITEM.get(), AT);
        use(player, AT, ItemStack.f_41583_);
        assertInstanceOf(CoffeeMachineMenu.class, player.f_36096_);
        brew(Items.f_42447_, Items.f_42403_, ItemRegistry.GUNPOWDER_COFFEE_ITEM.get());
        brew(Items.f_42455_, Items.f_42533_, ItemRegistry.HOT_CHOCOLATE_ITEM.get());
        brew(Items.f_42455_, Items.f_42784_, ItemRegistry.HONEY_MILK_ITEM.get());

        // an ingredient put in while nothing brews is marked to be saved
        level.unsavedChanges.clear();
        put(37, new ItemStack(Items.f_42403_));
        assertTrue(level.unsavedChanges.contains(AT));
    }

    /**
     * Each call brews for 400 ticks, expects 4 drinks with Items.f_42446_ back in slot 36, then
     * empties slots 36 and 38 so the next call starts clean.
     */
    private void brew(Item liquid, Item ingredient, Item drink) {
        put(36, new ItemStack(liquid));
        put(37, new ItemStack(ingredient));
        tick(400);
        assertTrue(slot(38).m_150930_(drink));
        assertEquals(4, slot(38).m_41613_());
        assertTrue(slot(36).m_150930_(Items.f_42446_));
        player.f_36096_.m_38853_(36).m_5852_(ItemStack.f_41583_);
        player.f_36096_.m_38853_(38).m_5852_(ItemStack.f_41583_);
    }

    @Test
    void coffeeMachineOverheatsWhenTheOutputCantTakeTheNextBatch() {
        place(ItemRegistry.COFFEE_MACHINE_BLOCK_ITEM.get(), AT);
        use(player, AT, ItemStack.f_41583_);
        // The output starts with one coffee already in it before the inputs go in.
        put(38, new ItemStack(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get()));
        put(36, new ItemStack(Items.f_42447_));
        put(37, new ItemStack(Items.f_42403_));
        // The particle count is taken after the inputs are set, so the check counts only particles
        // made while ticking.
        int particles = level.particles.size();
        tick(149);
        // There must be at least one new particle on each of the 149 ticks, and no explosion yet.
        assertTrue(level.particles.size() >= particles + 149);
        assertTrue(level.explosions.isEmpty());
        tick(1);
        assertTrue(slot(38).m_41619_());
        assertEquals(1, level.explosions.size());
        // The explosion's z of 2.5 is AT's z of 2 plus 0.5, the centre of the block.
        assertEquals(2.5, level.explosions.get(0).z());
        assertEquals(Level.ExplosionInteraction.TNT, level.explosions.get(0).interaction());
    }

    @Test
    void distilleryMakesWhiskeyAndLiquorOnlyFromTheirSetsAndSpoils() {
        place(ItemRegistry.DISTILLERY_BLOCK_ITEM.get(), AT);
        use(player, AT, ItemStack.f_41583_);
        assertInstanceOf(DistilleryMenu.class, player.f_36096_);
        // This set of inputs is not a recipe, so slot 41 stays empty after 400 ticks.
        distil(Items.f_42447_, Items.f_42501_, ItemRegistry.HOP.get(), Items.f_42730_, Items.f_42613_);
        assertTrue(slot(41).m_41619_());

        // Replacing the input in slot 39 with hop turns the set into the whiskey recipe.
        player.f_36096_.m_38853_(39).m_5852_(new ItemStack(ItemRegistry.HOP.get()));
        tick(400);
        assertTrue(slot(41).m_150930_(ItemRegistry.FIREBALL_WHISKEY_ITEM.get()));
        assertTrue(slot(36).m_150930_(Items.f_42446_));
        // The effect MobEffects.f_19614_ reaches the player only once 200 more ticks have passed
        // after the whiskey is done.
        assertFalse(player.m_21023_(MobEffects.f_19614_));
        tick(200);
        assertTrue(player.m_21023_(MobEffects.f_19614_));

        // The output is emptied so that the next recipe's result can be told apart.
        player.f_36096_.m_38853_(41).m_5852_(ItemStack.f_41583_);
        distil(Items.f_42447_, Items.f_42501_, ItemRegistry.HOP.get(), Items.f_42730_, Items.f_41939_);
        assertTrue(slot(41).m_150930_(ItemRegistry.HERB_LIQUOR.get()));
    }

    /**
     * Inputs go into slots 37 upward, so four inputs fill 37 to 40 and the output lands in slot
     * 41.
     */
    private void distil(Item catalyst, Item... inputs) {
        player.f_36096_.m_38853_(36).m_5852_(new ItemStack(catalyst));
        for (int i = 0; i < inputs.length; i++) {
            player.f_36096_.m_38853_(37 + i).m_5852_(new ItemStack(inputs[i]));
        }
        tick(400);
    }

    @Test
    void grillRoastsMeatHandsItBackAndBurnsWhatIsLeft() {
        BlockPos grill = place(ItemRegistry.GRILL_BLOCK_ITEM.get(), AT);
        // One stack of 5 is used twice, and each use takes one piece, leaving 3.
        ItemStack beef = new ItemStack(Items.f_42579_, 5);
        use(player, grill, beef);
        use(player, grill, beef);
        assertEquals(3, beef.m_41613_());
        // After a second kind of meat goes on, 256 ticks give two roast beef and one bacon.
        use(player, grill, new ItemStack(Items.f_42485_));
        tick(256);
        assertEquals(2, count(items(grill), ItemRegistry.ROAST_BEEF.get()));
        assertEquals(1, count(items(grill), ItemRegistry.BACON.get()));

        // Using the grill with Items.f_42398_ hands one roast beef into the player's main
        // inventory.
        use(player, grill, new ItemStack(Items.f_42398_));
        assertEquals(1, count(player.m_150109_().f_35974_, ItemRegistry.ROAST_BEEF.get()));

        // 145 more ticks clear every slot and drop two Items.f_42413_ above the grill.
        tick(145);
        assertTrue(items(grill).stream().allMatch(ItemStack::m_41619_));
        assertEquals(2, count(dropsAround(grill.m_7494_()), Items.f_42413_));

        // beef put on a tick before the lava still roasts
        use(player, grill, new ItemStack(Items.f_42579_));
        tick(1);
        // The block under the grill is swapped only after the beef's first tick, and 64 ticks then
        // give one lava chicken while the beef still roasts.
        level.m_7731_(grill.m_7495_(), Blocks.f_49991_.m_49966_(), 3);
        use(player, grill, new ItemStack(Items.f_42581_));
        tick(64);
        assertEquals(1, count(items(grill), ItemRegistry.LAVA_CHICKEN.get()));
        assertEquals(1, count(items(grill), ItemRegistry.ROAST_BEEF.get()));

        // a player with a full inventory gets the dish dropped at their feet
        player.m_150109_().f_35974_.replaceAll(stack -> new ItemStack(Items.f_42398_, 64));
        use(player, grill, new ItemStack(Items.f_42398_));
        assertEquals(1, count(dropsAround(player.m_20183_()), ItemRegistry.ROAST_BEEF.get()));
        // Breaking the grill drops the lava chicken still on it.
        level.m_46961_(grill, true);
        assertEquals(1, count(dropsAround(grill), ItemRegistry.LAVA_CHICKEN.get()));
    }

    /**
     * Returns every slot of the grill's render handler, empty ones included, so allMatch over it
     * checks the whole grill.
     */
    private List<ItemStack> items(BlockPos grill) {
        ItemStackHandler handler = ((GrillBlockEntity) level.m_7702_(grill)).getRenderItems();
        return IntStream.range(0, handler.getSlots()).mapToObj(handler::getStackInSlot).toList();
    }
}
