package alrira.init;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alrira.entity.TavernEvokerEntity;
import alrira.entity.ai.FightReason;

@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class MemoryModuleRegistry {
    public static final DeferredRegister<MemoryModuleType<?>> MEMORY_MODULE_TYPES
            = DeferredRegister.create(ForgeRegistries.MEMORY_MODULE_TYPES, "alrira");
    
    //the position of the tavern where the villager currently is living. Null means none.
    public static final RegistryObject<MemoryModuleType<GlobalPos>> TAVERN_POI_MEMORY
            = MEMORY_MODULE_TYPES.register("tavern_poi", () -> new MemoryModuleType<GlobalPos>(
                    Optional.of(GlobalPos.f_122633_)));

    public static final RegistryObject<MemoryModuleType<GlobalPos>> CHAIR_POI_MEMORY
            = MEMORY_MODULE_TYPES.register("chair_poi", () -> new MemoryModuleType<GlobalPos>(
                    Optional.of(GlobalPos.f_122633_)));
    
    //where the villager is currently going (GoTo Activity)
    public static final RegistryObject<MemoryModuleType<GlobalPos>> CURRENT_POI_MEMORY
            = MEMORY_MODULE_TYPES.register("current_poi", () -> new MemoryModuleType<GlobalPos>(
                    Optional.of(GlobalPos.f_122633_)));
    
    public static final RegistryObject<MemoryModuleType<Integer>> CLOSE_DISTANCE_MEMORY
            = MEMORY_MODULE_TYPES.register("close_distance", () -> new MemoryModuleType<Integer>(
                    Optional.of(Codec.INT)));
    
    //memory for patience that is used to wait until neutral or gotoTarget behavior completes (catchImportantStuff)
    public static final RegistryObject<MemoryModuleType<Integer>> PATIENCE_TICKS_MEMORY
            = MEMORY_MODULE_TYPES.register("patience_ticks", () -> new MemoryModuleType<Integer>(
                    Optional.of(Codec.INT)));
    
    //memory for visitor's satisfaction. Calculated after each interaction and decreases when a patron takes too long to complete. Triggers a state change at given intervals.
    public static final RegistryObject<MemoryModuleType<Integer>> SATISFACTION_MEMORY
            = MEMORY_MODULE_TYPES.register("satisfaction", () -> new MemoryModuleType<Integer>(
                    Optional.of(Codec.INT)));
    
    public static final RegistryObject<MemoryModuleType<Integer>> INPATIENT_TIMES_MEMORY
            = MEMORY_MODULE_TYPES.register("inpatient_times", () -> new MemoryModuleType<Integer>(
                    Optional.of(Codec.INT)));
    
    public static final RegistryObject<MemoryModuleType<Boolean>> IS_INPATIENT_MEMORY
            = MEMORY_MODULE_TYPES.register("is_inpatient", () -> new MemoryModuleType<Boolean>(
                    Optional.of(Codec.BOOL)));
    
    //memory for sitting on a chair
    public static final RegistryObject<MemoryModuleType<Entity>> SITTING_ON_MEMORY
            = MEMORY_MODULE_TYPES.register("sitting_on", () -> new MemoryModuleType<Entity>(
                    Optional.empty()));
    
    public static final RegistryObject<MemoryModuleType<Boolean>> VISIT_COMPLETE_MEMORY
            = MEMORY_MODULE_TYPES.register("visit_complete", () -> new MemoryModuleType<Boolean>(
                    Optional.of(Codec.BOOL)));
    
    //how many times the entity was attacked (used to prevent from attacking one player for too long)
    public static final RegistryObject<MemoryModuleType<Integer>> ATTACKS_MEMORY
            = MEMORY_MODULE_TYPES.register("attacks", () -> new MemoryModuleType<Integer>(
                    Optional.of(Codec.INT)));
    
    //if greater than entity's health, the entity must stop following whatever enemy
    public static final RegistryObject<MemoryModuleType<Double>> CALM_DOWN_THRESHOLD_MEMORY
            = MEMORY_MODULE_TYPES.register("calm_down_threshold", () -> new MemoryModuleType<Double>(
                    Optional.of(Codec.DOUBLE)));
    
    //used in LivingDiscoveryBehavior to remember who and for what to enrage
    public static final RegistryObject<MemoryModuleType<FightReason>> FIGHT_REASON_MEMORY
            = MEMORY_MODULE_TYPES.register("fight_reason", () -> new MemoryModuleType<FightReason>(
                    Optional.empty()));
    
    //memory of /tavern setsign
    public static final RegistryObject<MemoryModuleType<BlockPos>> LEAVE_POS_MEMORY
            = MEMORY_MODULE_TYPES.register("leave_pos", () -> new MemoryModuleType<BlockPos>(
                    Optional.of(BlockPos.f_121852_)));
    
    //memory for DiscoverItemEvents
    public static final RegistryObject<MemoryModuleType<Boolean>> GOT_FAVORITE_ITEM
            = MEMORY_MODULE_TYPES.register("got_favorite_item", () -> new MemoryModuleType<Boolean>(
                    Optional.of(Codec.BOOL)));
    
    public static final RegistryObject<MemoryModuleType<Boolean>> GOT_NEUTRAL_ITEM
            = MEMORY_MODULE_TYPES.register("got_neutral_item", () -> new MemoryModuleType<Boolean>(
                    Optional.of(Codec.BOOL)));
    
    public static final RegistryObject<MemoryModuleType<Boolean>> GOT_UNWANTED_ITEM
            = MEMORY_MODULE_TYPES.register("got_unwanted_item", () -> new MemoryModuleType<Boolean>(
                    Optional.of(Codec.BOOL)));
    
    //warmup for casting a spell
    public static final RegistryObject<MemoryModuleType<Boolean>> SPELL_WARMUP
            = MEMORY_MODULE_TYPES.register("spell_warmup", () -> new MemoryModuleType<Boolean>(
                    Optional.of(Codec.BOOL)));
    
    //cooldown for casting a spell
    public static final RegistryObject<MemoryModuleType<Unit>> SPELL_COOLDOWN
            = MEMORY_MODULE_TYPES.register("spell_cooldown", () -> new MemoryModuleType<Unit>(
                    Optional.empty()));
    
    public static final RegistryObject<MemoryModuleType<Unit>> IS_CASTING_SPELL
            = MEMORY_MODULE_TYPES.register("ist_casting_spell", () -> new MemoryModuleType<Unit>(
                    Optional.empty()));
    
    public static final RegistryObject<MemoryModuleType<TavernEvokerEntity.IllagerSpell>> ACTIVE_SPELL
            = MEMORY_MODULE_TYPES.register("active_spell", () -> new MemoryModuleType<TavernEvokerEntity.IllagerSpell>(
                    Optional.empty()));
}
