// Stand-in for Minecraft's Sensing.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    // True when no solid block lies on the straight line between the two eyes.
    public boolean m_148306_(Entity target) {
        // Nothing is cached per tick here, unlike Minecraft's Sensing, which remembers seen and
        // unseen targets until its tick clears them.
        Level level = mob.m_9236_();
        if (target.m_9236_() != level) {
            return false;
        }
        double x = mob.m_20185_();
        double y = mob.m_20188_();
        double z = mob.m_20189_();
        double dx = target.m_20185_() - x;
        double dy = target.m_20188_() - y;
        double dz = target.m_20189_() - z;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            if (level.m_8055_(BlockPos.m_274561_(x + dx * t, y + dy * t, z + dz * t)).m_280296_()) {
                return false;
            }
        }
        return true;
    }
}
