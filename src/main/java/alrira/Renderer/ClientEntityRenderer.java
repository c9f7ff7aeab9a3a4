/*
 * On the client only, binds each registered tavern entity type and the grill block entity type to
 * the renderer that draws it. It does this by passing constructor references that the game calls
 * later with a renderer context.
 */
package alrira.Renderer;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alrira.init.EntityRegistry;

@Mod.EventBusSubscriber(modid = "alrira", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEntityRenderer {

    @SubscribeEvent
    public static void registerRenderers(final EntityRenderersEvent.RegisterRenderers event) {

        // Seats use NoopRenderer, so they exist in the world but draw nothing.
        event.registerEntityRenderer(EntityRegistry.SEAT.get(), NoopRenderer::new);
        event.registerEntityRenderer(EntityRegistry.TAVERN_SKELETON.get(), TavernSkeletonRenderer::new);
        event.registerEntityRenderer(EntityRegistry.TAVERN_EVOKER.get(), TavernEvokerRenderer::new);
        event.registerEntityRenderer(EntityRegistry.TAVERN_ZOMBIE.get(), TavernZombieRenderer::new);
        event.registerEntityRenderer(EntityRegistry.TAVERN_VILLAGER.get(), TavernVillagerRenderer::new);
        event.registerEntityRenderer(EntityRegistry.TAVERN_CREEPER.get(), TavernCreeperRenderer::new);
        event.registerEntityRenderer(EntityRegistry.TAVERN_WITCH.get(), TavernWitchRenderer::new);
        // The grill goes through block-entity registration instead, since it is a block entity
        // rather than a mob.
        event.registerBlockEntityRenderer(EntityRegistry.GRILL_BLOCK_ENTITY.get(), GrillBlockEntityRenderer::new);
    }
}
