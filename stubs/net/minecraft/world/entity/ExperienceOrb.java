// Stand-in for Minecraft's ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        this.value = value;
        m_6034_(x, y, z);
    }

    /**
     * One orb carries the whole amount here. Minecraft splits the amount into several orbs of
     * standard sizes and may merge them into nearby orbs.
     */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            level.m_7967_(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
        }
    }

    public int getValue() {
        return value;
    }
}
