/*
 * Tests for visitors whose patience runs out. The impatient helper builds the tavern, opens it
 * with the sign, waits for a spawned visitor to sit, then forces its patience down to 1 so it
 * stands up and fights. Each test then follows one kind of visitor: zombie melee and its return,
 * targeting whoever hurt it, leaving after the third impatient spell, fleeing when badly hurt,
 * skeleton cooldown, witch potion order, evoker spells, creeper swelling by distance, and villager
 * gossip. All waits go through tickUntil, so a missed condition fails with a tick count.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import alrira.entity.TavernCreeperEntity;
import alrira.entity.TavernVisitorEntity;
import alrira.entity.ai.Activities;
import alrira.init.EntityRegistry;
import alrira.init.MemoryModuleRegistry;

class FightTest extends HostTest {
    // an open tavern with a seated visitor whose patience runs out
    <T extends TavernVisitorEntity> T impatient(EntityType<T> type) {
        // The sign is used after the tavern is built; only then do visitors head for a seat.
        buildTavern();
        use(player, SIGN, ItemStack.f_41583_);
        T visitor = spawn(type, new BlockPos(3, 64, -3));
        // The visitor gets up to 400 ticks to reach the chair and sit.
        tickUntil(400, visitor::m_20159_);
        // A patience of 1 runs out on the next tick, and the visitor must stand up within five.
        visitor.m_6274_().m_21879_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get(), 1);
        tickUntil(5, () -> !visitor.m_20159_());
        return visitor;
    }

    static Activity activity(TavernVisitorEntity visitor) {
        // Null when the brain has no active activity, so assertEquals reports a clear mismatch.
        return visitor.m_6274_().m_21968_().orElse(null);
    }

    <T extends Entity> List<T> around(Class<T> type) {
        // The search box is the anchor block grown by 20 in every direction.
        return level.m_45976_(type, new AABB(ANCHOR).m_82400_(20));
    }

    @Test
    void anImpatientZombieHitsThePlayerUntilItsPatienceIsBackThenVisitsAgain() {
        TavernVisitorEntity zombie = impatient(EntityRegistry.TAVERN_ZOMBIE.get());
        assertEquals(Activity.f_37988_, activity(zombie));
        // The zombie first takes the player as its attack target, then hurts the player. Once its
        // patience is back to at least half, it returns to TAVERN_VISIT with one impatient spell
        // counted.
        tickUntil(2, () -> zombie.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null) == player);
        tickUntil(200, () -> player.m_21223_() < player.m_21233_());
        tickUntil(400, () -> activity(zombie) == Activities.TAVERN_VISIT);
        assertTrue(zombie.m_6274_().m_21952_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()).get() >= zombie.getMaxPatience() / 2);
        assertEquals(1, zombie.m_6274_().m_21952_(MemoryModuleRegistry.INPATIENT_TIMES_MEMORY.get()).get());
    }

    @Test
    void aVisitorTargetsWhoeverHurtItAndLeavesAfterTheThirdImpatientSpell() {
        buildTavern();
        use(player, SIGN, ItemStack.f_41583_);
        TavernVisitorEntity zombie = spawn(EntityRegistry.TAVERN_ZOMBIE.get(), new BlockPos(3, 64, -3));
        tickUntil(400, zombie::m_20159_);
        Brain<TavernVisitorEntity> brain = zombie.m_6274_();
        ServerPlayer guest = join("guest");
        // The guest hits the zombie for 1. The twenty ticks that follow give the brain time to
        // record the attacker.
        zombie.m_6469_(level.m_269111_().mobAttack(guest), 1);
        tick(20);
        // Two past spells plus a patience of 1 make this the third spell. The zombie targets the
        // guest who hurt it rather than the player, and then leaves.
        brain.m_21879_(MemoryModuleRegistry.INPATIENT_TIMES_MEMORY.get(), 2);
        brain.m_21879_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get(), 1);
        tickUntil(5, () -> brain.m_21952_(MemoryModuleType.f_26372_).orElse(null) == guest);
        tickUntil(600, () -> activity(zombie) == Activities.TAVERN_LEAVE);
    }

    @Test
    void aBadlyHurtVisitorFleesUnhappy() {
        buildTavern();
        use(player, SIGN, ItemStack.f_41583_);
        TavernVisitorEntity villager = spawn(EntityRegistry.TAVERN_VILLAGER.get(), new BlockPos(3, 64, -3));
        tick(2);
        // Damage of 70% of max health, dealt before the villager has sat down, sends it to
        // TAVERN_LEAVE within two ticks with satisfaction -1.
        villager.m_6469_(level.m_269111_().m_269264_(), villager.m_21233_() * 0.7F);
        tickUntil(2, () -> activity(villager) == Activities.TAVERN_LEAVE);
        assertEquals(-1, villager.getSatisfaction());
    }

    @Test
    void anImpatientSkeletonShootsAndWaitsOutItsCooldown() {
        TavernVisitorEntity skeleton = impatient(EntityRegistry.TAVERN_SKELETON.get());
        assertTrue(skeleton.m_21205_().m_150930_(Items.f_42411_));
        List<Long> shots = new ArrayList<>();
        Set<AbstractArrow> seen = new HashSet<>();
        tickUntil(300, () -> {
            // The seen set logs each arrow only once, at the game time it is first found. The two
            // logged shots must be at least 60 ticks apart.
            around(AbstractArrow.class).stream().filter(seen::add).forEach(arrow -> shots.add(level.m_46467_()));
            return shots.size() >= 2;
        });
        assertTrue(shots.get(1) - shots.get(0) >= 60, "shots at " + shots);
    }

    @Test
    void anImpatientWitchThrowsPoisonThenWeaknessThenHarming() {
        TavernVisitorEntity witch = impatient(EntityRegistry.TAVERN_WITCH.get());
        // the witch stays where it is, out of the splash around the player
        witch.m_21051_(Attributes.f_22279_).m_22100_(0);
        // The player is six blocks away along x.
        player.m_6034_(witch.m_20185_() + 6, 64, witch.m_20189_());
        List<Potion> thrown = new ArrayList<>();
        Set<ThrownPotion> seen = new HashSet<>();
        tickUntil(400, () -> {
            int before = seen.size();
            for (ThrownPotion potion : around(ThrownPotion.class)) {
                Potion type = PotionUtils.m_43579_(potion.getItem());
                // A potion is recorded only when its kind differs from the last recorded one.
                // Repeated throws of one kind count once, which leaves the order of kinds: poison,
                // then weakness, then harming.
                if (seen.add(potion) && (thrown.isEmpty() || thrown.get(thrown.size() - 1) != type)) {
                    thrown.add(type);
                }
            }
            // At most one new potion may appear in a tick.
            assertTrue(seen.size() - before <= 1, "one potion a throw");
            return thrown.size() >= 3;
        });
        assertEquals(List.of(Potions.f_43586_, Potions.f_43593_, Potions.f_43582_), thrown);
    }

    @Test
    void anImpatientEvokerCastsFangsThenSummonsAVex() {
        impatient(EntityRegistry.TAVERN_EVOKER.get());
        // Fangs must appear before any vex does, and a vex must follow within 200 ticks.
        tickUntil(100, () -> !around(EvokerFangs.class).isEmpty());
        assertTrue(around(Vex.class).isEmpty());
        tickUntil(200, () -> !around(Vex.class).isEmpty());
    }

    @Test
    void anImpatientCreeperSwellsNearItsTargetAndExplodes() {
        TavernCreeperEntity creeper = impatient(EntityRegistry.TAVERN_CREEPER.get());
        // Forty blocks away, the creeper does not swell at all over 20 ticks.
        player.m_6034_(40.5, 64, 40.5);
        tick(20);
        assertEquals(0, creeper.getSwelling(1));
        // Back next to the player, it starts swelling within 200 ticks. It is removed within 100
        // more, enough for the 30 steps to MAX_SWELL, and exactly one explosion is recorded.
        player.m_6034_(0.5, 64, 0.5);
        tickUntil(200, () -> creeper.getSwelling(1) > 0);
        tickUntil(100, creeper::m_213877_);
        assertEquals(1, level.explosions.size());
    }

    @Test
    void anImpatientVillagerSpreadsBadGossipAboutThePlayer() {
        Villager neighbour = EntityType.VILLAGER.m_20615_(level);
        // A vanilla villager about ten blocks from the anchor must hold MINOR_NEGATIVE gossip
        // about the player within 20 ticks of the visitor turning impatient.
        neighbour.m_6034_(10.5, 64, 10.5);
        level.m_7967_(neighbour);
        impatient(EntityRegistry.TAVERN_VILLAGER.get());
        tickUntil(20, () -> neighbour.m_35517_().get(player.m_20148_(), GossipType.MINOR_NEGATIVE) > 0);
    }
}
