// Stand-in for Minecraft's Behavior.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    public enum Status {
        STOPPED, RUNNING
    }

    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int minDuration;
    private final int maxDuration;
    private Status status = Status.STOPPED;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this(entryCondition, 60);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this(entryCondition, duration, duration);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E entity, long time) {
        if (!entryCondition.entrySet().stream().allMatch(e -> entity.m_6274_().checkMemory(e.getKey(), e.getValue())) || !m_6114_(level, entity)) {
            return false;
        }
        status = Status.RUNNING;
        endTimestamp = time + minDuration + level.f_46441_.m_188503_(maxDuration + 1 - minDuration);
        m_6735_(level, entity, time);
        return true;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long time) {
        if (time <= endTimestamp && m_6737_(level, entity, time)) {
            m_6725_(level, entity, time);
        } else {
            doStop(level, entity, time);
        }
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long time) {
        status = Status.STOPPED;
        m_6732_(level, entity, time);
    }

    protected boolean m_6114_(ServerLevel level, E entity) {
        return true;
    }

    protected void m_6735_(ServerLevel level, E entity, long time) {
    }

    protected void m_6725_(ServerLevel level, E entity, long time) {
    }

    protected void m_6732_(ServerLevel level, E entity, long time) {
    }

    protected boolean m_6737_(ServerLevel level, E entity, long time) {
        return false;
    }
}
