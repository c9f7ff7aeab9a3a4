/*
 * Common base for the game tests. Before each test it loads the mod, creates the server and its
 * overworld, and adds the player "barkeep". Helpers act as that player: placing blocks, using
 * blocks, clicking menu slots and serving visitors. Other helpers advance time one server tick at
 * a time, either a fixed number of ticks or until a condition holds. The rest read back results
 * such as nearby drops, messages and translated text, or build the standard tavern around ANCHOR.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.ForgeEventFactory;

import org.junit.jupiter.api.BeforeEach;

import alrira.block.entity.AnchorBlockEntity;
import alrira.entity.TavernVisitorEntity;
import alrira.init.ItemRegistry;

import standin.ModLoader;

// a dedicated server with the mod loaded, one overworld (ground at y 63) and a player standing at the origin
abstract class HostTest {
    /**
     * A new instance is set up before each test, so no world state carries over between tests.
     */
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void boot() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        level = server.overworld();
        player = join("barkeep");
    }

    ServerPlayer join(String name) {
        // Every joined player starts at the block centre (0.5, 64, 0.5), standing on the ground.
        ServerPlayer joined = new ServerPlayer(server, level, name);
        joined.m_6034_(0.5, 64, 0.5);
        level.m_7967_(joined);
        return joined;
    }

    // the player uses a block item on the top face of the block below pos
    BlockPos place(Item item, BlockPos pos) {
        // The item is put in the main hand, then used on the top face of the block below, so the
        // new block lands at pos. pos is returned so callers can keep the position.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        ((BlockItem) item).useOn(player, InteractionHand.MAIN_HAND, hit(pos.m_7495_()));
        return pos;
    }

    InteractionResult use(ServerPlayer user, BlockPos pos, ItemStack held) {
        user.m_21008_(InteractionHand.MAIN_HAND, held);
        // Calls the block state's own use with the held stack in the main hand and returns its
        // result unchanged.
        return level.m_8055_(pos).use(level, user, InteractionHand.MAIN_HAND, hit(pos));
    }

    static BlockHitResult hit(BlockPos pos) {
        // Points at the centre of the top face. For pos (0, 64, 2) the hit is at (0.5, 65, 2.5),
        // facing UP.
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    // a click on a slot of the player's open menu, carrying the given stack
    void put(int slot, ItemStack stack) {
        // The carried stack is set first, so the PICKUP click with button 0 puts it into the slot,
        // or swaps it with what is there.
        player.f_36096_.setCarried(stack);
        player.f_36096_.m_150399_(slot, 0, ClickType.PICKUP, player);
    }

    ItemStack slot(int slot) {
        return player.f_36096_.m_38853_(slot).m_7993_();
    }

    /**
     * One call to tickServer per tick, so every level and scheduled task moves together.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    List<ItemStack> dropsAround(BlockPos pos) {
        // Item entities within 1.5 blocks of the block's box on every side, read back as stacks.
        return level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.5)).stream().map(ItemEntity::getItem).toList();
    }

    static int count(List<ItemStack> stacks, Item item) {
        // Adds up stack sizes, not entities: stacks of 1 and 2 of the same item give 3.
        return stacks.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /**
     * The anchor is at the player's spawn block and the sign two blocks along x from it.
     */
    static final BlockPos ANCHOR = new BlockPos(0, 64, 0);
    static final BlockPos SIGN = new BlockPos(2, 64, 0);

    String lastMessage() {
        List<Component> messages = player.getMessages();
        // Takes the newest message. With no messages at all, get(-1) throws.
        return messages.get(messages.size() - 1).getString();
    }

    static String text(String key, Object... args) {
        // Builds the translated text the game would show, so tests compare with it rather than
        // with raw keys.
        return Component.m_237110_(key, args).getString();
    }

    void roof() {
        // A 9 by 9 slab of stone at y 67, three blocks above the floor at 64, covering x and z
        // from -4 to 4.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                level.m_7731_(new BlockPos(x, 67, z), Blocks.STONE.m_49966_(), 3);
            }
        }
    }

    // a roofed tavern around the anchor with its sign, a chair and a keg
    AnchorBlockEntity buildTavern() {
        // The roof goes up before the anchor is placed. Each part is placed as a block item, in
        // order: anchor, sign, chair, keg.
        roof();
        place(ItemRegistry.ANCHOR_BLOCK_ITEM.get(), ANCHOR);
        place(ItemRegistry.TAVERN_SIGN_BLOCK_ITEM.get(), SIGN);
        place(ItemRegistry.CHAIR_BLOCK_ITEM.get(), new BlockPos(-2, 64, 0));
        place(ItemRegistry.KEG_BLOCK_ITEM.get(), new BlockPos(0, 64, 2));
        return (AnchorBlockEntity) level.m_7702_(ANCHOR);
    }

    <T extends TavernVisitorEntity> T spawn(EntityType<T> type, BlockPos pos) {
        T visitor = type.m_20615_(level);
        // The visitor is moved to pos with 0 for both angles, and the spawn is finalised as an
        // EVENT spawn with no extra data before it is added to the level.
        visitor.m_20035_(pos, 0, 0);
        ForgeEventFactory.onFinalizeSpawn(visitor, level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
        level.m_7967_(visitor);
        return visitor;
    }

    InteractionResult serve(TavernVisitorEntity visitor, ItemStack stack) {
        // The stack goes into the main hand, and interactOn delivers it exactly as a player's
        // right-click would.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player.interactOn(visitor, InteractionHand.MAIN_HAND);
    }

    int tickUntil(int max, BooleanSupplier done) {
        int ticks = 0;
        // The condition is checked before each tick, so no tick runs if it already holds. Example:
        // max 5 with a condition that becomes true after 3 ticks returns 3. If it is still false
        // after max ticks, the assertion fails with that count.
        while (!done.getAsBoolean() && ticks < max) {
            tick(1);
            ticks++;
        }
        assertTrue(done.getAsBoolean(), "not done after " + max + " ticks");
        return ticks;
    }
}
