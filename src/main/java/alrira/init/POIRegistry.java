/*
 * Registers two point-of-interest types for the "alrira" namespace, a tavern anchor and a chair,
 * through one deferred register, and provides predicates that match them. Each holder predicate
 * reads its registry object's key when it is tested, not when it is built. activeTavernPredicate
 * further narrows positions to anchors whose minigame is running.
 */
package alrira.init;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alrira.block.ChairBlock;
import alrira.block.entity.AnchorBlockEntity;

@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class POIRegistry {
    public static final DeferredRegister<PoiType> POI_TYPES
            = DeferredRegister.create(ForgeRegistries.POI_TYPES, "alrira");
    
    /**
     * Up to 32 villagers can claim the tavern at once, and it counts as valid within 16 blocks.
     */
    public static final RegistryObject<PoiType> TAVERN_POI
            = POI_TYPES.register("tavern_poi", () -> new PoiType(Set.of(BlockRegistry.ANCHOR_BLOCK.get().m_49966_()), 
            32, 16));
    
    public static final Predicate<Holder<PoiType>> TAVERN_POI_PREDICATE
            = (holder) -> holder.m_203565_(TAVERN_POI.getKey());
    
    //matches positions holding an anchor whose minigame is running
    public static final Predicate<BlockPos> activeTavernPredicate(Level level) {
        // The lambda captures the given level, so the predicate only looks at that level.
        // Positions without an AnchorBlockEntity yield false.
        return pos -> {
                BlockEntity blockentity = level.m_7702_(pos);
                if (blockentity instanceof AnchorBlockEntity anchor) {
                    return anchor.minigameOn();
                }
                return false;
            };
    }
    
    /**
     * All four facings are listed so a chair matches however it is turned. One ticket means only
     * one villager can claim a chair, within 8 blocks.
     */
    public static final RegistryObject<PoiType> CHAIR_POI
            = POI_TYPES.register("chair_poi", () -> new PoiType(Set.of(
                    BlockRegistry.CHAIR_BLOCK.get().m_49966_().m_61124_(ChairBlock.FACING, Direction.NORTH),
                    BlockRegistry.CHAIR_BLOCK.get().m_49966_().m_61124_(ChairBlock.FACING, Direction.EAST),
                    BlockRegistry.CHAIR_BLOCK.get().m_49966_().m_61124_(ChairBlock.FACING, Direction.SOUTH),
                    BlockRegistry.CHAIR_BLOCK.get().m_49966_().m_61124_(ChairBlock.FACING, Direction.WEST)),
            1, 8));
    
    public static final Predicate<Holder<PoiType>> CHAIR_POI_PREDICATE
            = (holder) -> holder.m_203565_(CHAIR_POI.getKey());

}
