/*
 * Subscribes to Forge's game event bus for players right-clicking an entity; the handler takes the
 * interacting player and stops at once when its m_9236_() result has f_46443_ set.
 */
package alrira.entity.ai;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrira", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventSubscriber {
    private static final ResourceLocation KEY = new ResourceLocation("alrira", "tavern_wrapper");

    @SubscribeEvent
    public static void onEntityRightClick(PlayerInteractEvent.EntityInteract event) {

        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) {
            return;
        }
        event.getTarget();
    }

}
