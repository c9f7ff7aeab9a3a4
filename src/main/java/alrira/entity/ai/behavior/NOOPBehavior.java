/*
 * Provides a behaviour that does nothing: it may always start and its start step is empty, so it
 * can fill an activity slot without side effects.
 */
package alrira.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class NOOPBehavior extends Behavior<Mob> {
    public NOOPBehavior() {
        super(Map.of());
    }

    /**
     * These overloads pass the memory requirements and one or two duration values unchanged to
     * Behavior.
     */
    public NOOPBehavior(Map<MemoryModuleType<?>, MemoryStatus> memoryRequirements) {
        super(memoryRequirements);
    }

    public NOOPBehavior(Map<MemoryModuleType<?>, MemoryStatus> memoryRequirements, int duration) {
        super(memoryRequirements, duration);
    }

    public NOOPBehavior(Map<MemoryModuleType<?>, MemoryStatus> memoryRequirements, int minDuration, int maxDuration) {
        super(memoryRequirements, minDuration, maxDuration);
    }

    /**
     * Adds no start condition beyond the memory requirements.
     */
    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        return true;
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
    }
}
