/*
 * Sets up the mod's client-only visuals when Forge fires its client setup event on the mod bus. It
 * logs the event, gives the hop crop block its render layer, and binds each of the three machine
 * menu types to a factory that builds the matching screen.
 */
package alrira;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import alrira.init.BlockRegistry;
import alrira.init.MenuRegistry;
import alrira.screen.CoffeeMachineScreen;
import alrira.screen.DistilleryScreen;
import alrira.screen.KegScreen;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * Suppresses deprecation warnings raised inside this method. Registry entries are read with
     * get() only here, after registration has filled them.
     */
    @SuppressWarnings("deprecation")
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        TavernMod.LOGGER.info("Client Setup Event");

        ItemBlockRenderTypes.setRenderLayer(BlockRegistry.HOP_CROP.get(), RenderType.m_110463_());

        // Each factory takes the open menu, the player's inventory and the title, and passes all
        // three straight to the matching screen constructor.
        MenuScreens.m_96206_(MenuRegistry.KEG_MENU.get(), (menu, playerInventory, title) -> new KegScreen(menu, playerInventory, title));
        MenuScreens.m_96206_(MenuRegistry.DISTILLERY_MENU.get(), (menu, playerInventory, title) -> new DistilleryScreen(menu, playerInventory, title));
        MenuScreens.m_96206_(MenuRegistry.COFFEE_MACHINE_MENU.get(), (menu, playerInventory, title) -> new CoffeeMachineScreen(menu, playerInventory, title));
    }
}
