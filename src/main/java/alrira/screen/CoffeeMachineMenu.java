/*
 * Coffee machine menu: three station slots at fixed pixel positions and two synced values, the
 * progress and its maximum.
 */
package alrira.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

import alrira.init.MenuRegistry;

public class CoffeeMachineMenu extends WorkstationMenu {
    public CoffeeMachineMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        // The client-side path from the menu factory: the block entity is found from the sent
        // position, and the two values start at zero until the server syncs them.
        this(id, inventory, blockEntityAt(inventory, extraData), new SimpleContainerData(2));
    }

    // slots: liquid, ingredient, output
    public CoffeeMachineMenu(int id, Inventory inventory, BlockEntity entity, ContainerData data) {
        super(MenuRegistry.COFFEE_MACHINE_MENU.get(), id, inventory, entity, data, new int[][] {{44, 17}, {44, 53}, {116, 35}});
    }
}
