/*
 * Logs a greeting when a server starts, but the subscriber is registered only on a dedicated
 * server, so single-player worlds never log it.
 */
package alrira;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.DEDICATED_SERVER)
public class ServerEvents {

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        TavernMod.LOGGER.info("HELLO from server starting");
    }

}
