/*
 * Exercises setting up and running a tavern: the anchor's readiness messages, the sign opening and
 * closing it and paying experience, visitors called from a distance, spawn weights, and the room
 * graph split by a door. Each test builds its world with the HostTest helpers. It reads results
 * back from the last chat message, block states, block entities and entities found in boxes around
 * ANCHOR. Order matters inside a test, because each message is checked right after the use that
 * sent it and ticks run before later counts.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import alrira.block.TavernSignBlock;
import alrira.block.entity.AnchorBlockEntity;
import alrira.block.entity.TavernSignBlockEntity;
import alrira.data.RoomPart;
import alrira.entity.TavernVisitorEntity;
import alrira.init.BlockRegistry;
import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.util.RoomCheck;
import alrira.util.SpawnHelper;

class TavernTest extends HostTest {
    @Test
    void theAnchorSaysWhatTheTavernStillNeeds() {
        place(ItemRegistry.ANCHOR_BLOCK_ITEM.get(), ANCHOR);
        // Each use reports only the first unmet requirement, so the steps below meet them one at a
        // time: roof, sign, a chair, then workstations.
        use(player, ANCHOR, ItemStack.f_41583_);
        assertEquals(text("message.alrira.anchorBlockEntity.roofRequirement"), lastMessage());
        roof();
        use(player, ANCHOR, ItemStack.f_41583_);
        assertEquals(text("message.alrira.anchorBlockEntity.signRequirement"), lastMessage());
        place(ItemRegistry.TAVERN_SIGN_BLOCK_ITEM.get(), SIGN);
        use(player, ANCHOR, ItemStack.f_41583_);
        // The chair message is given the number 1 as its argument.
        assertEquals(text("message.alrira.anchorBlockEntity.chairsRequrirement", 1), lastMessage());
        place(ItemRegistry.CHAIR_BLOCK_ITEM.get(), new BlockPos(-2, 64, 0));
        use(player, ANCHOR, ItemStack.f_41583_);
        assertEquals(text("message.alrira.anchorBlockEntity.workstationRequirement"), lastMessage());
        place(ItemRegistry.KEG_BLOCK_ITEM.get(), new BlockPos(0, 64, 2));
        // Setting the block Blocks.f_50094_ at (0, 64, -2) with flag 3 adds a second workstation
        // next to the keg, as the count of 2 below shows.
        level.m_7731_(new BlockPos(0, 64, -2), Blocks.f_50094_.m_49966_(), 3);
        use(player, ANCHOR, ItemStack.f_41583_);
        assertEquals(text("message.alrira.anchorBlockEntity.everythingPrepared"), lastMessage());
        AnchorBlockEntity anchor = (AnchorBlockEntity) level.m_7702_(ANCHOR);
        assertEquals(1, anchor.getChairCount());
        assertEquals(2, anchor.getWorkstationCount());
        // Clearing one roof block makes the next use report the roof requirement again, so the
        // anchor checks the room afresh on every use.
        level.m_7731_(new BlockPos(2, 67, 0), Blocks.AIR.m_49966_(), 3);
        use(player, ANCHOR, ItemStack.f_41583_);
        assertEquals(text("message.alrira.anchorBlockEntity.roofRequirement"), lastMessage());

        // spawnableMobs returns a count per visitor type for the given workstation states, and the
        // villager is expected twice while each other type is expected once.
        Map<EntityType<? extends TavernVisitorEntity>, Integer> called = SpawnHelper.spawnableMobs(List.of(
                BlockRegistry.KEG_BLOCK.get().m_49966_(), BlockRegistry.GRILL_BLOCK.get().m_49966_(), Blocks.f_50094_.m_49966_(),
                BlockRegistry.COFFEE_MACHINE_BLOCK.get().m_49966_(), BlockRegistry.DISTILLERY_BLOCK.get().m_49966_()));
        assertEquals(Map.of(EntityRegistry.TAVERN_VILLAGER.get(), 2, EntityRegistry.TAVERN_ZOMBIE.get(), 1,
                EntityRegistry.TAVERN_SKELETON.get(), 1, EntityRegistry.TAVERN_CREEPER.get(), 1,
                EntityRegistry.TAVERN_EVOKER.get(), 1, EntityRegistry.TAVERN_WITCH.get(), 1), called);
    }

    @Test
    void theSignOpensAndClosesTheTavernAndPaysExperience() {
        // The sign is placed at (30, 64, 30), far from any anchor.
        BlockPos lonely = place(ItemRegistry.TAVERN_SIGN_BLOCK_ITEM.get(), new BlockPos(30, 64, 30));
        TavernSignBlockEntity lonelySign = (TavernSignBlockEntity) level.m_7702_(lonely);
        // A direct interact fails with the noTavern message, and a normal use leaves
        // MINIGAME_ACTIVE false.
        assertEquals(InteractionResult.FAIL, lonelySign.interact(level, lonely, player));
        assertEquals(text("message.alrira.tavernSignBlockEntity.noTavern"), lastMessage());
        use(player, lonely, ItemStack.f_41583_);
        assertTrue(!level.m_8055_(lonely).m_61143_(TavernSignBlock.MINIGAME_ACTIVE));

        AnchorBlockEntity anchor = buildTavern();
        use(player, SIGN, ItemStack.f_41583_);
        assertTrue(level.m_8055_(SIGN).m_61143_(TavernSignBlock.MINIGAME_ACTIVE));
        assertTrue(anchor.minigameOn());
        assertEquals(text("message.alrira.tavernSignBlockEntity.tavernOpen"), lastMessage());

        // Two happy visitors are added after 1400 ticks open.
        tick(1400);
        anchor.addHappyVisitor();
        anchor.addHappyVisitor();
        use(player, SIGN, ItemStack.f_41583_);
        assertEquals(text("message.alrira.tavernSignBlockEntity.tavernClosed"), lastMessage());
        assertTrue(!level.m_8055_(SIGN).m_61143_(TavernSignBlock.MINIGAME_ACTIVE));
        int xp = level.m_45976_(ExperienceOrb.class, new AABB(ANCHOR).m_82400_(1)).stream().mapToInt(ExperienceOrb::getValue).sum();
        // The experience works out as (1400 − 600) / 400 × 2 = 800 / 400 × 2 = 4, summed over all
        // orbs within one block of the anchor.
        assertEquals((1400 - 600) / 400 * 2, xp);

        // reopened, then its only workstation broken: each use closes it, only the first pays
        use(player, SIGN, ItemStack.f_41583_);
        tick(1400);
        anchor.addHappyVisitor();
        // This removes the tavern's only workstation, at (0, 64, 2).
        level.m_7731_(new BlockPos(0, 64, 2), Blocks.AIR.m_49966_(), 3);
        use(player, SIGN, ItemStack.f_41583_);
        use(player, SIGN, ItemStack.f_41583_);
        xp = level.m_45976_(ExperienceOrb.class, new AABB(ANCHOR).m_82400_(1)).stream().mapToInt(ExperienceOrb::getValue).sum();
        // The orbs from the first close are still in the box, so the total is 4 plus 800 / 400 × 1
        // = 2 for the one new happy visitor, 6 in all, written as × 3.
        assertEquals((1400 - 600) / 400 * 3, xp);
    }

    @Test
    void anOpenTavernCallsVisitorsFromAfarUntilItIsFull() {
        AnchorBlockEntity anchor = buildTavern();
        use(player, SIGN, ItemStack.f_41583_);
        // No visitor appears in the first 199 ticks, and the first call comes on tick 200.
        tick(199);
        assertTrue(visitors().isEmpty());
        tick(1);
        List<TavernVisitorEntity> visitors = visitors();
        assertEquals(1, visitors.size());
        TavernVisitorEntity visitor = visitors.get(0);
        // With this tavern's workstations only a villager or a zombie may be called.
        assertTrue(Set.of(EntityRegistry.TAVERN_VILLAGER.get(), EntityRegistry.TAVERN_ZOMBIE.get()).contains(visitor.getType()));
        // Only x and z enter the distance, so height is ignored, and the visitor must land between
        // 35 and 95 blocks out.
        double distance = Math.hypot(visitor.m_20185_() - ANCHOR.m_123341_(), visitor.m_20189_() - ANCHOR.m_123343_());
        assertTrue(distance > 35 && distance < 95, "spawned " + distance + " blocks away");

        // After three more visitors are counted in, 600 ticks bring no new visitor into the box.
        anchor.addVisitors(3);
        tick(600);
        assertEquals(1, visitors().size());
        // rare at noon for a hostile visitor and at midnight for a villager
        assertEquals(List.of(100, 100), List.of(SpawnHelper.overworldWeights(EntityRegistry.TAVERN_ZOMBIE.get()).apply(6000L),
                SpawnHelper.overworldWeights(EntityRegistry.TAVERN_VILLAGER.get()).apply(18000L)));
        // the test data pack names the zombie a nether mob and the evoker an end mob: they beat a villager there
        assertTrue(SpawnHelper.netherWeights(EntityRegistry.TAVERN_ZOMBIE.get()).apply(0L)
                > SpawnHelper.netherWeights(EntityRegistry.TAVERN_VILLAGER.get()).apply(0L));
        // Weights are read at time 0 for the End check as well.
        assertTrue(SpawnHelper.endWeights(EntityRegistry.TAVERN_EVOKER.get()).apply(0L)
                > SpawnHelper.endWeights(EntityRegistry.TAVERN_VILLAGER.get()).apply(0L));
    }

    /**
     * The 120-block box around the anchor covers the 35 to 95 block spawn distance.
     */
    List<TavernVisitorEntity> visitors() {
        return level.m_45976_(TavernVisitorEntity.class, new AABB(ANCHOR).m_82400_(120));
    }

    @Test
    void aRoomSplitByADoorGivesTwoPartsAndOneConnection() {
        // Builds a stone shell over x −1..7, y 64..66 and z −1..3.
        for (int x = -1; x <= 7; x++) {
            for (int y = 64; y <= 66; y++) {
                for (int z = -1; z <= 3; z++) {
                    // Air fills y 64–65 and z 0–2, with walls left at x = −1, 3 and 7, which makes
                    // two rooms, x 0..2 and x 4..6, each 3 × 2 × 3 = 18 blocks.
                    boolean inside = y < 66 && z >= 0 && z <= 2 && x != -1 && x != 3 && x != 7;
                    level.m_7731_(new BlockPos(x, y, z), inside ? Blocks.AIR.m_49966_() : Blocks.STONE.m_49966_(), 3);
                }
            }
        }
        BlockPos door = new BlockPos(3, 64, 1);
        // The door sits in the dividing wall at x = 3, the only opening between the rooms.
        level.m_7731_(door, Blocks.OAK_DOOR.m_49966_(), 3);

        // The graph starts from (1, 64, 1), inside the first room, so parts.get(0) is that room.
        List<RoomPart> parts = RoomCheck.roomGraph(level, new BlockPos(1, 64, 1));
        assertEquals(2, parts.size());
        assertEquals(1, parts.get(0).partConnections.size());
        // The single connection's position set holds exactly the door.
        assertEquals(Set.of(door), parts.get(0).partConnections.get(0).connections);
        // The second room may be either end of the connection.
        assertTrue(parts.get(0).partConnections.get(0).part1 == parts.get(1) || parts.get(0).partConnections.get(0).part2 == parts.get(1));
        // Box volumes are summed, so the first part must total 3 × 2 × 3 = 18 however it is cut
        // into boxes.
        assertEquals(18, parts.get(0).boundingBoxes.stream().mapToDouble(box -> (box.f_82291_ - box.f_82288_)
                * (box.f_82292_ - box.f_82289_) * (box.f_82293_ - box.f_82290_)).sum());
    }
}
