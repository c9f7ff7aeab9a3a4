// Stand-in for Minecraft's NearestLivingEntitySensor.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;

public class NearestLivingEntitySensor<T extends LivingEntity> extends Sensor<T> {
    @Override
    protected void doTick(ServerLevel level, T entity) {
        List<LivingEntity> visible = level.m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(16.0)).stream()
                .filter(other -> other != entity && other.m_6084_() && entity.m_20280_(other) <= 256.0 && canSee(entity, other))
                .sorted(Comparator.comparingDouble(entity::m_20280_)).toList();
        // Only this memory is set; Minecraft also stores the unfiltered nearby list.
        entity.m_6274_().m_21879_(MemoryModuleType.f_148205_, new NearestVisibleLivingEntities(visible));
    }
}
