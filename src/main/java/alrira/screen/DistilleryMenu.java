/*
 * Distillery menu: six station slots and the two shared progress values.
 */
package alrira.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

import alrira.init.MenuRegistry;

public class DistilleryMenu extends WorkstationMenu {
    public DistilleryMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        this(id, inventory, blockEntityAt(inventory, extraData), new SimpleContainerData(2));
    }

    // slots: catalyst, four inputs, output
    public DistilleryMenu(int id, Inventory inventory, BlockEntity entity, ContainerData data) {
        // Handler slot i goes to position i: slot 0 at (26, 17), slots 1 to 4 in a two-by-two grid
        // at x 62 or 80 and y 17 or 53, and slot 5 at (134, 35).
        super(MenuRegistry.DISTILLERY_MENU.get(), id, inventory, entity, data,
                new int[][] {{26, 17}, {62, 17}, {80, 17}, {62, 53}, {80, 53}, {134, 35}});
    }
}
