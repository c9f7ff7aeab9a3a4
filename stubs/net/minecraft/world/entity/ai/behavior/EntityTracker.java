// Stand-in for Minecraft's EntityTracker.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record EntityTracker(Entity entity, boolean trackEyeHeight) implements PositionTracker {
    @Override
    public Vec3 currentPosition() {
        return new Vec3(entity.m_20185_(), trackEyeHeight ? entity.m_20188_() : entity.m_20186_(), entity.m_20189_());
    }

    @Override
    public BlockPos currentBlockPosition() {
        return entity.m_20183_();
    }
}
