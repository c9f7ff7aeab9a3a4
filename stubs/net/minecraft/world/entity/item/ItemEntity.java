// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        this.item = item;
        m_6034_(x, y, z);
        setDeltaMovement(new Vec3(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1));
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Unlike Minecraft's item entity, this tick never merges nearby stacks or removes items by
     * age.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        Vec3 motion = getDeltaMovement();
        if (m_20159_() || (motion.x == 0 && motion.y == 0 && motion.z == 0)) {
            return;
        }
        Vec3 next = m_20182_().add(motion);
        BlockPos pos = BlockPos.m_274561_(next.x, next.y, next.z);
        if (!m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_()) {
            m_6853_(true);
            setDeltaMovement(Vec3.ZERO);
            m_6034_(m_20185_(), Math.max(m_20186_(), pos.m_123342_() + 1), m_20189_());
        } else {
            m_6034_(next.x, next.y, next.z);
            setDeltaMovement(new Vec3(motion.x * 0.98, motion.y * 0.98 - 0.04, motion.z * 0.98));
        }
    }
}
