/*
 * Follows tavern visitors through a visit: sitting, being served, eating, paying and leaving, and
 * how the anchor counts them when they leave, die or unload. Another test serves each visitor type
 * each favourite item and checks the expected satisfaction. It then serves an item that gives no
 * satisfaction and checks that the pay comes only from that type's own pool. The last test rolls
 * pay at satisfaction 6 many times to find the rarer rewards. Waiting is done with the HostTest
 * tick and tickUntil helpers, each bounded by a tick limit.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import alrira.block.entity.AnchorBlockEntity;
import alrira.entity.TavernVisitorEntity;
import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.init.MemoryModuleRegistry;

class VisitTest extends HostTest {
    @Test
    void aVisitorSitsIsServedEatsPaysAndLeavesHappy() {
        AnchorBlockEntity anchor = buildTavern();
        use(player, SIGN, ItemStack.f_41583_);
        TavernVisitorEntity villager = spawn(EntityRegistry.TAVERN_VILLAGER.get(), new BlockPos(3, 64, -3));
        // This waits up to 400 ticks for villager::m_20159_ to hold, after which the anchor must
        // count one current visitor.
        tickUntil(400, villager::m_20159_);
        assertEquals(1, anchor.getCurrentVisitors());

        // A refused item returns FAIL.
        assertEquals(InteractionResult.FAIL, serve(villager, new ItemStack(Items.f_42398_)));
        int patience = villager.m_6274_().m_21952_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()).get();
        // An accepted drink returns CONSUME and adds exactly 300 to the patience memory.
        assertEquals(InteractionResult.CONSUME, serve(villager, new ItemStack(ItemRegistry.BEER_ITEM.get())));
        assertEquals(patience + 300, villager.m_6274_().m_21952_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()).get());
        // Two bacon are offered but one is left in the main hand, so a serve takes a single item,
        // and satisfaction then reads 6.
        serve(villager, new ItemStack(ItemRegistry.BACON.get(), 2));
        assertEquals(6, villager.getSatisfaction());
        assertFalse(villager.waitingForFoodOrDrink());
        assertEquals(1, count(List.of(player.m_21120_(InteractionHand.MAIN_HAND)), ItemRegistry.BACON.get()));

        // This waits first for eating to end, then up to 20 ticks for the anchor's happy count to
        // reach 1.
        tickUntil(200, () -> !villager.isEating());
        tickUntil(20, () -> anchor.getHappyVisitors() == 1);
        assertFalse(villager.m_20159_());
        assertEquals(0, anchor.getCurrentVisitors());
        List<ItemStack> pay = level.m_45976_(ItemEntity.class, new AABB(ANCHOR).m_82400_(10)).stream().map(ItemEntity::getItem).toList();
        // At least three of Items.f_42616_ must lie within 10 blocks of the anchor.
        assertTrue(count(pay, Items.f_42616_) >= 3, "pay " + pay);

        // After the villager is gone the happy count is still 1, so leaving does not count the
        // visitor twice.
        tickUntil(1300, villager::m_213877_);
        assertEquals(1, anchor.getHappyVisitors());
    }

    @Test
    void aVisitorKilledOrUnloadedIsCountedOutOnce() {
        AnchorBlockEntity anchor = buildTavern();
        use(player, SIGN, ItemStack.f_41583_);
        // There are two passes, one killed and one unloaded, and the count must be back to 0 after
        // each, so counting a visitor out twice or never would fail.
        for (boolean killed : new boolean[] {true, false}) {
            TavernVisitorEntity villager = spawn(EntityRegistry.TAVERN_VILLAGER.get(), new BlockPos(3, 64, -3));
            tickUntil(400, villager::m_20159_);
            if (killed) {
                // 1000 damage from the level's damage source m_269264_ is enough to kill the
                // villager outright.
                villager.m_6469_(level.m_269111_().m_269264_(), 1000);
                tickUntil(20, villager::m_213877_);
            } else {
                // This pass removes the villager without any death, by unloading only.
                villager.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
            }
            assertEquals(0, anchor.getCurrentVisitors());
        }
    }

    @Test
    void eachVisitorTakesItsFavouritesAndPaysFromItsOwnPools() {
        // Each item maps to the satisfaction it must give its visitor type.
        Map<EntityType<? extends TavernVisitorEntity>, Map<Item, Integer>> favourites = Map.of(
                EntityRegistry.TAVERN_VILLAGER.get(), Map.of(ItemRegistry.BEER_ITEM.get(), 3, ItemRegistry.ROAST_BEEF.get(), 3, Items.f_42580_, 1),
                EntityRegistry.TAVERN_ZOMBIE.get(), Map.of(ItemRegistry.MEAD_ITEM.get(), 3, Items.f_42583_, 3),
                EntityRegistry.TAVERN_SKELETON.get(), Map.of(Items.f_42572_, 3, ItemRegistry.HOT_MILK_ITEM.get(), 2, Items.f_42455_, 1),
                EntityRegistry.TAVERN_WITCH.get(), Map.of(ItemRegistry.FIREBALL_WHISKEY_ITEM.get(), 3, ItemRegistry.MONSTER_CAKE_ITEM.get(), 2),
                EntityRegistry.TAVERN_EVOKER.get(), Map.of(ItemRegistry.HERB_LIQUOR.get(), 3, ItemRegistry.LAVA_CHICKEN.get(), 2),
                EntityRegistry.TAVERN_CREEPER.get(), Map.of(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get(), 3, ItemRegistry.SAND_CAKE_ITEM.get(), 2));
        // These are the items each type may pay with when left unsatisfied.
        Map<EntityType<? extends TavernVisitorEntity>, Set<Item>> unhappyPay = Map.of(
                EntityRegistry.TAVERN_VILLAGER.get(), Set.of(Items.f_42404_, Items.f_42620_),
                EntityRegistry.TAVERN_ZOMBIE.get(), Set.of(Items.f_42583_, Items.f_42620_),
                EntityRegistry.TAVERN_SKELETON.get(), Set.of(Items.f_42500_, Items.f_42412_),
                EntityRegistry.TAVERN_WITCH.get(), Set.of(Items.f_42398_, Items.f_42590_, Items.f_42591_, Items.f_42501_),
                EntityRegistry.TAVERN_EVOKER.get(), Set.of(Items.f_42616_),
                EntityRegistry.TAVERN_CREEPER.get(), Set.of(Items.f_42403_));

        favourites.forEach((type, loved) -> {
            loved.forEach((item, satisfaction) -> {
                // A fresh visitor is spawned for each item so that satisfaction starts from
                // nothing and reads only that item's value.
                TavernVisitorEntity visitor = spawn(type, new BlockPos(4, 64, 4));
                // acceptsItem must predict the same satisfaction that serving then gives.
                assertEquals(satisfaction, visitor.acceptsItem(new ItemStack(item)).satisfaction(), type + " " + item);
                assertEquals(InteractionResult.CONSUME, serve(visitor, new ItemStack(item)));
                assertEquals(satisfaction, visitor.getSatisfaction());
                // After one accepted item the visitor refuses Items.f_42398_.
                assertEquals(InteractionResult.FAIL, serve(visitor, new ItemStack(Items.f_42398_)));
                // Each visitor is discarded through m_146870_ before the next is spawned at the
                // same spot.
                visitor.m_146870_();
            });
            TavernVisitorEntity visitor = spawn(type, new BlockPos(4, 64, 4));
            // Every type accepts hot chocolate yet gains no satisfaction from it, which sends
            // getPay to the unhappy pool.
            assertEquals(InteractionResult.CONSUME, serve(visitor, new ItemStack(ItemRegistry.HOT_CHOCOLATE_ITEM.get())));
            assertEquals(0, visitor.getSatisfaction());
            List<ItemStack> pay = visitor.getPay();
            assertFalse(pay.isEmpty());
            assertTrue(pay.stream().allMatch(stack -> unhappyPay.get(type).contains(stack.m_41720_())), type + " paid " + pay);
            visitor.m_146870_();
        });
    }

    @Test
    void happyVisitorsPayWithEnchantedAndCustomPotionRewards() {
        TavernVisitorEntity zombie = spawn(EntityRegistry.TAVERN_ZOMBIE.get(), new BlockPos(4, 64, 4));
        TavernVisitorEntity skeleton = spawn(EntityRegistry.TAVERN_SKELETON.get(), new BlockPos(4, 64, 4));
        zombie.setSatisfaction(6);
        skeleton.setSatisfaction(6);
        List<ItemStack> pay = new ArrayList<>();
        // Pay is random, so 30 rolls per visitor are taken to make both rewards turn up.
        for (int i = 0; i < 30; i++) {
            pay.addAll(zombie.getPay());
            pay.addAll(skeleton.getPay());
        }
        assertTrue(pay.stream().anyMatch(stack -> stack.m_150930_(Items.f_42383_) && stack.m_41783_().m_128441_("Enchantments")));
        assertTrue(pay.stream().anyMatch(stack -> stack.m_150930_(Items.f_42738_) && !PotionUtils.m_43571_(stack).isEmpty()));
        // Items.f_42583_ is in the zombie's unhappy pool but must never appear at satisfaction 6.
        assertTrue(pay.stream().noneMatch(stack -> stack.m_150930_(Items.f_42583_)));
    }
}
