/*
 * Finds a tavern point of interest for a visitor, remembers it as a dimension-qualified position
 * and registers the visitor with the anchor block entity there. Each run first bails out when the
 * visitor is leaving or has finished its visit, then revalidates any remembered tavern, and
 * searches only when nothing is remembered. Because a found tavern is stored in TAVERN_POI_MEMORY,
 * later runs take the revalidation branch, so addVisitor is reached once per tavern found.
 */
package alrira.entity.ai.behavior;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.block.entity.BlockEntity;

import alrira.TavernMod;
import alrira.block.entity.AnchorBlockEntity;
import alrira.entity.TavernVisitorEntity;
import alrira.entity.ai.Activities;
import alrira.init.MemoryModuleRegistry;
import alrira.init.POIRegistry;

public class FindTavernBehavior<E extends TavernVisitorEntity> extends Behavior<E> {
    /**
     * Maximum distance handed to the POI search around the visitor's block position.
     */
    private int searchRadius;

    public FindTavernBehavior(int searchRadius) {
        // An empty requirement map, because the body checks the memories it depends on itself.
        super(Map.of());
        this.searchRadius = searchRadius;
    }

    @Override
    protected void m_6725_(ServerLevel level, E entity, long gameTime) {
        if (entity.m_6274_().m_21874_(MemoryModuleRegistry.LEAVE_POS_MEMORY.get()) || entity.m_6274_().m_21874_(MemoryModuleRegistry.VISIT_COMPLETE_MEMORY.get())) {
            return;
        }
        if (entity.m_213877_()) { //cursed edge case
            return;
        }

        // A remembered tavern is dropped when its POI no longer matches TAVERN_POI_PREDICATE or
        // lies in another dimension; the brain is then given TAVERN_NOOP.
        if (entity.m_6274_().m_21874_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get())) {
            GlobalPos gpos = entity.m_6274_().m_21952_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get()).get();
            BlockPos pos = gpos.m_122646_();
            boolean exists = level.m_8904_().m_27091_(pos, POIRegistry.TAVERN_POI_PREDICATE);
            if (exists && gpos.m_122640_() == level.m_46472_()) {
                return;
            } else {
                entity.m_6274_().m_21889_(Activities.TAVERN_NOOP);
                entity.m_6274_().m_21936_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get());
                TavernMod.LOGGER.warn("Tavern poi {} has been removed {} {} {}", gpos.m_122646_(), this, entity.m_19879_(), entity);
                return;
            }
        }
        PoiManager poiManager = level.m_8904_();
        Optional<BlockPos> posOpt = poiManager.m_27186_(
                POIRegistry.TAVERN_POI_PREDICATE,
                POIRegistry.activeTavernPredicate(level),
                entity.m_20183_(),
                searchRadius,
                PoiManager.Occupancy.ANY);

        // When no active tavern lies within searchRadius, memory stays untouched and the next run
        // searches again.
        if (posOpt.isEmpty()) {
            return;
        }
        BlockPos pos = posOpt.get();
        GlobalPos gpos = GlobalPos.m_122643_(level.m_46472_(), pos);
        entity.m_6274_().m_21879_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get(), gpos);
        //add visitor
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof AnchorBlockEntity anchorBlockEntity) {
            TavernMod.LOGGER.debug("Adding Visitor {} {} {}", this, entity.m_19879_(), entity);
            anchorBlockEntity.addVisitor();
        }

    }

    /**
     * Keeps running until LEAVE_POS_MEMORY is set.
     */
    @Override
    protected boolean m_6737_(ServerLevel level, E entity, long gameTime) {
        if (entity.m_6274_().m_21874_(MemoryModuleRegistry.LEAVE_POS_MEMORY.get())) {
            return false;
        }
        return true;
    }


}
