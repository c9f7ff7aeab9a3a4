// Stand-in for Minecraft's PlayerSensor.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;

public class PlayerSensor extends Sensor<LivingEntity> {
    @Override
    protected void doTick(ServerLevel level, LivingEntity entity) {
        // Spectators are not filtered out here, unlike Minecraft's PlayerSensor, which drops them
        // before sorting by distance.
        List<Player> players = level.m_45976_(Player.class, entity.m_20191_().m_82400_(16.0)).stream()
                .filter(p -> p.m_6084_() && entity.m_20280_(p) <= 256.0)
                .sorted(Comparator.comparingDouble(entity::m_20280_)).toList();
        Brain<?> brain = entity.m_6274_();
        brain.m_21879_(MemoryModuleType.f_26367_, players);
        List<Player> visible = players.stream().filter(p -> canSee(entity, p)).toList();
        brain.m_21879_(MemoryModuleType.f_26368_, visible.isEmpty() ? null : visible.get(0));
        brain.m_21879_(MemoryModuleType.f_148206_, visible.stream().filter(entity::m_6779_).findFirst().orElse(null));
    }
}
