// Stand-in for Minecraft's InteractWithDoor.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

// Doors of the stand-in world are plain passable blocks without an open state: nothing to open.
public final class InteractWithDoor {
    private InteractWithDoor() {
    }

    public static BehaviorControl<LivingEntity> m_257893_() {
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, LivingEntity entity, long time) {
                return false;
            }
        };
    }
}
