/*
 * Server-side tests for chair seating, by a player and by a visitor, for the task scheduler's
 * delays and repeats, and for the hop crop's growth and drops. Each test places blocks through the
 * HostTest helpers and then advances the server with tick, so timing assertions count whole server
 * ticks.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import alrira.block.ChairBlock;
import alrira.block.HopCropBlock;
import alrira.entity.SeatEntity;
import alrira.entity.TavernZombieEntity;
import alrira.init.BlockRegistry;
import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.util.TaskScheduler;

class ChairAndCropTest extends HostTest {
    /**
     * Two blocks along z from the player, who stands at the origin, on the ground layer y 64.
     */
    static final BlockPos CHAIR = new BlockPos(0, 64, 2);

    @Test
    void playerSitsOnAFreeChairFacingItAndTheSeatGoesWithTheChair() {
        place(ItemRegistry.CHAIR_BLOCK_ITEM.get(), CHAIR);
        // The first use on a free chair returns CONSUME and mounts the player on a new SeatEntity.
        // The player's yaw is turned to match the chair's FACING.
        assertEquals(InteractionResult.CONSUME, use(player, CHAIR, ItemStack.f_41583_));
        SeatEntity seat = assertInstanceOf(SeatEntity.class, player.getVehicle());
        assertEquals(level.m_8055_(CHAIR).m_61143_(ChairBlock.FACING).m_122435_(), player.m_146908_());

        // An occupied chair refuses both the player already sitting and a second player.
        assertEquals(InteractionResult.FAIL, use(player, CHAIR, ItemStack.f_41583_));
        ServerPlayer guest = join("guest");
        assertEquals(InteractionResult.FAIL, use(guest, CHAIR, ItemStack.f_41583_));

        // Breaking the chair without drops has to remove its seat and put the rider down. Both are
        // checked right away, with no tick in between.
        level.m_46961_(CHAIR, false);
        assertTrue(seat.m_213877_());
        assertFalse(player.m_20159_());
    }

    @Test
    void aVisitorIsSeatedOneTickLater() {
        place(ItemRegistry.CHAIR_BLOCK_ITEM.get(), CHAIR);
        TavernZombieEntity zombie = EntityRegistry.TAVERN_ZOMBIE.get().m_20615_(level);
        // The zombie stands at (0.5, 64, 1.5), one block in front of the chair.
        zombie.m_6034_(0.5, 64, 1.5);
        level.m_7967_(zombie);
        ChairBlock chair = (ChairBlock) BlockRegistry.CHAIR_BLOCK.get();
        // sitEntity returns the seat at once, but the zombie is not riding yet. It mounts only
        // after the next tick, and from then on the chair counts as taken.
        assertInstanceOf(SeatEntity.class, chair.sitEntity(level, CHAIR, zombie));
        assertFalse(zombie.m_20159_());
        tick(1);
        assertTrue(zombie.m_20159_());
        assertFalse(chair.isFree(level, CHAIR));
    }

    @Test
    void theSchedulerRunsFollowUpTasksAndStopsAfterTheCountedRepeats() {
        AtomicInteger followUps = new AtomicInteger();
        // A task scheduled from inside another task still waits its own delay: the outer one runs
        // on tick 1 and the inner one on tick 2, so after two ticks followUps is 1.
        TaskScheduler.runLater(1, () -> TaskScheduler.runLater(1, followUps::incrementAndGet));
        tick(2);
        assertEquals(1, followUps.get());

        AtomicInteger runs = new AtomicInteger();
        // With 2 as the last argument, the test expects exactly three runs over ten ticks, and no
        // more.
        TaskScheduler.runRepeating(1, 1, 2, runs::incrementAndGet);
        tick(10);
        assertEquals(3, runs.get());
    }

    @Test
    void hopsGrowOnFarmlandAndDropHopsAndSeedsWhenMature() {
        BlockPos crop = new BlockPos(0, 64, 2);
        // Farmland goes directly under the crop position, so the seeds placed on it have soil to
        // grow on.
        level.m_7731_(crop.m_7495_(), Blocks.FARMLAND.m_49966_(), 3);
        place(ItemRegistry.HOP_SEEDS.get(), crop);
        assertEquals(0, level.m_8055_(crop).m_61143_(HopCropBlock.AGE));
        // The loop stops at MAX_AGE or after 3000 ticks, whichever comes first. The assertion
        // below pins MAX_AGE at 5.
        for (int i = 0; i < 3000 && level.m_8055_(crop).m_61143_(HopCropBlock.AGE) < HopCropBlock.MAX_AGE; i++) {
            tick(1);
        }
        assertEquals(5, level.m_8055_(crop).m_61143_(HopCropBlock.AGE));
        // Picking the crop block yields hop seeds, not hops.
        assertTrue(BlockRegistry.HOP_CROP.get().getCloneItemStack(level, crop, level.m_8055_(crop)).m_150930_(ItemRegistry.HOP_SEEDS.get()));

        // Breaking with drops spills items nearby. A mature crop must give exactly one hop and one
        // seed within 1.5 blocks.
        level.m_46961_(crop, true);
        var drops = dropsAround(crop);
        assertEquals(1, count(drops, ItemRegistry.HOP.get()));
        assertEquals(1, count(drops, ItemRegistry.HOP_SEEDS.get()));
    }
}
