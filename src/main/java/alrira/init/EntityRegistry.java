/*
 * Declares two DeferredRegisters under the "alrira" namespace, one for block entity types and one
 * for entity types. Each block entity type ties a constructor reference to exactly one block,
 * fetched from BlockRegistry inside the supplier. Forge registers blocks before block entity
 * types, so those get() calls find registered blocks. Each entity type is built from a factory,
 * the MISC mob category, two floats and an id string. Nothing is built until each register is
 * attached to the mod event bus.
 */
package alrira.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alrira.block.entity.AnchorBlockEntity;
import alrira.block.entity.CoffeeMachineBlockEntity;
import alrira.block.entity.DistilleryBlockEntity;
import alrira.block.entity.GrillBlockEntity;
import alrira.block.entity.KegBlockEntity;
import alrira.block.entity.TavernSignBlockEntity;
import alrira.entity.SeatEntity;
import alrira.entity.TavernCreeperEntity;
import alrira.entity.TavernEvokerEntity;
import alrira.entity.TavernSkeletonEntity;
import alrira.entity.TavernVillagerEntity;
import alrira.entity.TavernWitchEntity;
import alrira.entity.TavernZombieEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityRegistry {

    /**
     * Names passed to register become paths under the "alrira" namespace, for example
     * "alrira:grill_block_entity".
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "alrira");

    /**
     * m_155273_ takes the constructor and the valid block, and the final m_58966_ call, given
     * null, yields the BlockEntityType. The valid-block set holds only GRILL_BLOCK, and each block
     * entity below repeats this pattern with its own block.
     */
    public static final RegistryObject<BlockEntityType<GrillBlockEntity>> GRILL_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("grill_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(GrillBlockEntity::new,
                            BlockRegistry.GRILL_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AnchorBlockEntity>> ANCHOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("anchor_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(AnchorBlockEntity::new,
                            BlockRegistry.ANCHOR_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TavernSignBlockEntity>> TAVERN_SIGN_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("tavern_sign_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(TavernSignBlockEntity::new,
                            BlockRegistry.TAVERN_SIGN_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<KegBlockEntity>> KEG_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("keg_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(KegBlockEntity::new,
                            BlockRegistry.KEG_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<CoffeeMachineBlockEntity>> COFFEE_MACHINE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("coffee_machine_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(CoffeeMachineBlockEntity::new,
                            BlockRegistry.COFFEE_MACHINE_BLOCK.get()).m_58966_(null));

    /**
     * Each block named here must be registered through BlockRegistry, since RegistryObject.get()
     * throws when its value is not yet present.
     */
    public static final RegistryObject<BlockEntityType<DistilleryBlockEntity>> DISTILLERY_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("distillery_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(DistilleryBlockEntity::new,
                            BlockRegistry.DISTILLERY_BLOCK.get()).m_58966_(null));



    /**
     * This second register, for entity types, is separate from BLOCK_ENTITIES and has to be
     * attached to the event bus on its own.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "alrira");

    /**
     * The seat uses an explicit <SeatEntity> type argument and 0.001f for both floats, far below
     * the 0.6f and 1.95f given to every tavern mob. m_20712_ receives the string form of the
     * ResourceLocation, "alrira:seat".
     */
    public static final RegistryObject<EntityType<SeatEntity>> SEAT = ENTITIES.register("seat",
            () -> EntityType.Builder.<SeatEntity>m_20704_(SeatEntity::new, MobCategory.MISC)
                    .m_20699_(0.001f, 0.001f).m_20712_(new ResourceLocation("alrira", "seat").toString()));

    /**
     * The tavern mobs all follow this shape: MISC category, 0.6f and 1.95f, and an id string such
     * as "alrira:tavern_skeleton" that matches the registry name.
     */
    public static final RegistryObject<EntityType<TavernSkeletonEntity>> TAVERN_SKELETON = ENTITIES.register("tavern_skeleton",
            () -> EntityType.Builder.m_20704_(TavernSkeletonEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f).m_20712_(new ResourceLocation("alrira", "tavern_skeleton").toString()));

    public static final RegistryObject<EntityType<TavernZombieEntity>> TAVERN_ZOMBIE = ENTITIES.register("tavern_zombie",
            () -> EntityType.Builder.m_20704_(TavernZombieEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f).m_20712_(new ResourceLocation("alrira", "tavern_zombie").toString()));

    public static final RegistryObject<EntityType<TavernVillagerEntity>> TAVERN_VILLAGER = ENTITIES.register("tavern_villager",
            () -> EntityType.Builder.m_20704_(TavernVillagerEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f).m_20712_(new ResourceLocation("alrira", "tavern_villager").toString()));

    public static final RegistryObject<EntityType<TavernWitchEntity>> TAVERN_WITCH = ENTITIES.register("tavern_witch",
            () -> EntityType.Builder.m_20704_(TavernWitchEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f).m_20712_(new ResourceLocation("alrira", "tavern_witch").toString()));

    public static final RegistryObject<EntityType<TavernCreeperEntity>> TAVERN_CREEPER = ENTITIES.register("tavern_creeper",
            () -> EntityType.Builder.m_20704_(TavernCreeperEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f).m_20712_(new ResourceLocation("alrira", "tavern_creeper").toString()));

    /**
     * The registry name and the ResourceLocation path repeat the same literal, "tavern_evoker".
     * They are typed separately, so editing one leaves the other unchanged.
     */
    public static final RegistryObject<EntityType<TavernEvokerEntity>> TAVERN_EVOKER = ENTITIES.register("tavern_evoker",
            () -> EntityType.Builder.m_20704_(TavernEvokerEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f).m_20712_(new ResourceLocation("alrira", "tavern_evoker").toString()));
}
