/*
 * Keg menu with three station slots and four synced values, two more than the other workstations,
 * for the fill bar.
 */
package alrira.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

import alrira.init.MenuRegistry;

public class KegMenu extends WorkstationMenu {
    public KegMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        // Indices 0 and 1 are the progress pair read by WorkstationMenu; 2 and 3 are the fill
        // level and its maximum, read below.
        this(id, inventory, blockEntityAt(inventory, extraData), new SimpleContainerData(4));
    }

    // slots: water, ingredient, output
    public KegMenu(int id, Inventory inventory, BlockEntity entity, ContainerData data) {
        super(MenuRegistry.KEG_MENU.get(), id, inventory, entity, data, new int[][] {{44, 17}, {44, 53}, {116, 35}});
    }

    public int getFillLevel() {
        return data.m_6413_(2);
    }

    public int getMaxFillLevel() {
        return data.m_6413_(3);
    }
}
