/*
 * Shows the distillery menu through the shared workstation screen, with "distillery_gui" as the
 * texture name that ClientTest checks for.
 */
package alrira.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DistilleryScreen extends WorkstationScreen<DistilleryMenu> {
    public DistilleryScreen(DistilleryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "distillery_gui");
    }
}
