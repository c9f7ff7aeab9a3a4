// Stand-in for Minecraft's Sensor.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public abstract class Sensor<E extends LivingEntity> {
    private static final int SCAN_RATE = 20;
    /**
     * Starts at zero, so the first tick scans; Minecraft starts at a random delay.
     */
    private int timeToTick;

    public final void tick(ServerLevel level, E entity) {
        if (--timeToTick <= 0) {
            timeToTick = SCAN_RATE;
            doTick(level, entity);
        }
    }

    protected abstract void doTick(ServerLevel level, E entity);

    protected static boolean canSee(LivingEntity entity, LivingEntity other) {
        return !(entity instanceof Mob mob) || mob.m_21574_().m_148306_(other);
    }
}
