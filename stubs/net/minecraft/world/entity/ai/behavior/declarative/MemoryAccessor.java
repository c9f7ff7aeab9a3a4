// Stand-in for Minecraft's MemoryAccessor.
package net.minecraft.world.entity.ai.behavior.declarative;

import com.mojang.datafixers.kinds.K1;

import java.util.Optional;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public final class MemoryAccessor<F extends K1, Value> {
    private final Brain<?> brain;
    private final MemoryModuleType<Value> type;

    MemoryAccessor(Brain<?> brain, MemoryModuleType<Value> type) {
        this.brain = brain;
        this.type = type;
    }

    Optional<Value> value() {
        return brain.m_21952_(type);
    }

    public void m_257512_(Value value) {
        brain.m_21879_(type, value);
    }

    public void m_257971_() {
        brain.m_21936_(type);
    }
}
