package alrira;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;

import standin.ModLoader;

// a dedicated server with the mod loaded, one overworld (ground at y 63) and a player standing at the origin
abstract class HostTest {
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
        ServerPlayer joined = new ServerPlayer(server, level, name);
        joined.m_6034_(0.5, 64, 0.5);
        level.m_7967_(joined);
        return joined;
    }

    // the player uses a block item on the top face of the block below pos
    BlockPos place(Item item, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        ((BlockItem) item).useOn(player, InteractionHand.MAIN_HAND, hit(pos.m_7495_()));
        return pos;
    }

    InteractionResult use(ServerPlayer user, BlockPos pos, ItemStack held) {
        user.m_21008_(InteractionHand.MAIN_HAND, held);
        return level.m_8055_(pos).use(level, user, InteractionHand.MAIN_HAND, hit(pos));
    }

    static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    // a click on a slot of the player's open menu, carrying the given stack
    void put(int slot, ItemStack stack) {
        player.f_36096_.setCarried(stack);
        player.f_36096_.m_150399_(slot, 0, ClickType.PICKUP, player);
    }

    ItemStack slot(int slot) {
        return player.f_36096_.m_38853_(slot).m_7993_();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    List<ItemStack> dropsAround(BlockPos pos) {
        return level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.5)).stream().map(ItemEntity::getItem).toList();
    }

    static int count(List<ItemStack> stacks, Item item) {
        return stacks.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }
}
