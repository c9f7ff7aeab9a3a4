// Stand-in for Minecraft's Swim.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.world.entity.Mob;

// The stand-in world has no fluids: a mob is never in water, so swimming does nothing.
public class Swim extends Behavior<Mob> {
    /**
     * Chance is ignored; Minecraft uses it as a per-tick jump chance.
     */
    public Swim(float chance) {
        super(Map.of());
    }
}
