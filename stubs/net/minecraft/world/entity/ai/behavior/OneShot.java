// Stand-in for Minecraft's OneShot.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;

public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    private Behavior.Status status = Behavior.Status.STOPPED;

    @Override
    public final Behavior.Status getStatus() {
        return status;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E entity, long time) {
        if (trigger(level, entity, time)) {
            status = Behavior.Status.RUNNING;
            return true;
        }
        return false;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long time) {
        doStop(level, entity, time);
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long time) {
        status = Behavior.Status.STOPPED;
    }
}
