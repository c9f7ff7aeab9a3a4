/*
 * Shows the coffee machine menu through the shared workstation screen, choosing the
 * "coffee_machine_gui" texture name, which ClientTest expects as the background's file.
 */
package alrira.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CoffeeMachineScreen extends WorkstationScreen<CoffeeMachineMenu> {
    public CoffeeMachineScreen(CoffeeMachineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "coffee_machine_gui");
    }
}
