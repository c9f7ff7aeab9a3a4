/*
 * Menu shared by the workstations. The constructor adds the player's slots first and then one slot
 * per position given by the subclass, each backed by the block entity's item handler. It also
 * registers the data values so the server's numbers reach the client. Shift-clicking moves stacks
 * between the two ranges, and the menu stays open while the block entity's block still stands
 * within reach.
 */
package alrira.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

// a workstation's slots (from its item handler) after the player's 36 inventory slots, plus its progress data
public abstract class WorkstationMenu extends AbstractContainerMenu {
    /**
     * Player slots come first, so station slot i has menu index 36 + i; the shift-click ranges
     * below depend on that.
     */
    private static final int PLAYER_SLOTS = 36;

    protected final BlockEntity blockEntity;
    protected final ContainerData data;
    private final int stationSlots;

    protected WorkstationMenu(MenuType<?> type, int id, Inventory inventory, BlockEntity entity, ContainerData data, int[][] slotPositions) {
        super(type, id);
        this.blockEntity = entity;
        this.data = data;
        this.stationSlots = slotPositions.length;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the three main rows at 18-pixel steps from (8,
                // 84): row 1, column 2 uses index 20 at (44, 102).
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
        entity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            for (int i = 0; i < slotPositions.length; i++) {
                this.m_38897_(new SlotItemHandler(handler, i, slotPositions[i][0], slotPositions[i][1]));
            }
        });
        this.m_38884_(data);
    }

    // client side: the block entity at the position the server sent
    protected static BlockEntity blockEntityAt(Inventory inventory, FriendlyByteBuf extraData) {
        // Reads the position the server sent with openScreen and looks it up in the client
        // player's level.
        return inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_());
    }

    public int getProgress() {
        return data.m_6413_(0);
    }

    public int getMaxProgress() {
        return data.m_6413_(1);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // From a player slot the stack goes to the station slots; from a station slot it goes to
        // player slots 0 to 35, each range filled from its start.
        boolean moved = index < PLAYER_SLOTS
                ? this.m_38903_(stack, PLAYER_SLOTS, PLAYER_SLOTS + stationSlots, false)
                : this.m_38903_(stack, 0, PLAYER_SLOTS, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        // The merge shrinks the stack in place; an emptied slot is cleared, otherwise the slot is
        // marked changed, and the copy from before the move is returned.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The check is against the block at the block entity's position, so breaking or replacing
        // that block closes the menu.
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), player,
                blockEntity.m_58900_().m_60734_());
    }
}
