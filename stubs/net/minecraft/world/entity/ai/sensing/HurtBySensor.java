// Stand-in for Minecraft's HurtBySensor.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class HurtBySensor extends Sensor<LivingEntity> {
    @Override
    protected void doTick(ServerLevel level, LivingEntity entity) {
        Brain<?> brain = entity.m_6274_();
        DamageSource source = entity.getLastDamageSource();
        brain.m_21879_(MemoryModuleType.f_26381_, source);
        if (source != null && source.getEntity() instanceof LivingEntity attacker) {
            brain.m_21879_(MemoryModuleType.f_26382_, attacker);
        }
        brain.m_21952_(MemoryModuleType.f_26382_).filter(attacker -> !attacker.m_6084_() || attacker.m_9236_() != level)
                .ifPresent(attacker -> brain.m_21936_(MemoryModuleType.f_26382_));
    }
}
