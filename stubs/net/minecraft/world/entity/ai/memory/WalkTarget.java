// Stand-in for Minecraft's WalkTarget.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.ai.behavior.PositionTracker;

/**
 * Only the tracker-based constructor exists here; Minecraft's WalkTarget also accepts block
 * positions, vectors and entities.
 */
public record WalkTarget(PositionTracker target, float speedModifier, int closeEnoughDist) {
}
