/*
 * Registers this mod's data-generation providers and entity attributes on the mod event bus.
 * During data gathering, a block tag provider is built first and its m_274426_ result is handed to
 * the item tag provider, so item tags can draw on block tags. Both providers are added only when
 * the event includes server data. Attribute creation puts one attribute entry for each of six
 * tavern entity types.
 */
package alrira;

import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alrira.entity.TavernCreeperEntity;
import alrira.entity.TavernEvokerEntity;
import alrira.entity.TavernSkeletonEntity;
import alrira.entity.TavernVillagerEntity;
import alrira.entity.TavernWitchEntity;
import alrira.entity.TavernZombieEntity;
import alrira.init.EntityRegistry;
import alrira.tags.BlockTagProvider;
import alrira.tags.ItemTagProvider;

@Mod.EventBusSubscriber(modid = "alrira", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonEvents {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        TavernMod.LOGGER.info("Gathering Data");
        ExistingFileHelper file = event.getExistingFileHelper();
        // Kept in a local because the item tag provider below needs a value from this same
        // instance.
        BlockTagProvider blockTagsProvider = new BlockTagProvider(event.getGenerator().getPackOutput(), event.getLookupProvider(), file);
        event.getGenerator().addProvider(event.includeServer(), blockTagsProvider);
        event.getGenerator().addProvider(event.includeServer(), new ItemTagProvider(event.getGenerator().getPackOutput(), event.getLookupProvider(), blockTagsProvider.m_274426_(), file));
    }

    @SubscribeEvent
    public static void entityAttributeCreation(EntityAttributeCreationEvent event) {
        TavernMod.LOGGER.info("Adding EntityAttributes");
        // Each entry pairs a registered type, read through its registry supplier, with that entity
        // class's createAttributes() result passed through m_22265_.
        event.put(EntityRegistry.TAVERN_SKELETON.get(), TavernSkeletonEntity.createAttributes().m_22265_());
        event.put(EntityRegistry.TAVERN_EVOKER.get(), TavernEvokerEntity.createAttributes().m_22265_());
        event.put(EntityRegistry.TAVERN_WITCH.get(), TavernWitchEntity.createAttributes().m_22265_());
        event.put(EntityRegistry.TAVERN_ZOMBIE.get(), TavernZombieEntity.createAttributes().m_22265_());
        event.put(EntityRegistry.TAVERN_VILLAGER.get(), TavernVillagerEntity.createAttributes().m_22265_());
        event.put(EntityRegistry.TAVERN_CREEPER.get(), TavernCreeperEntity.createAttributes().m_22265_());
    }
}
