package alrira.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import alrira.init.EntityRegistry;

// an invisible seat placed on a chair; whoever sits rides it, and it is gone once nobody does
public class SeatEntity extends Entity {
    public SeatEntity(EntityType<? extends SeatEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.m_6842_(true);
    }

    public SeatEntity(Level level, double x, double y, double z) {
        this(EntityRegistry.SEAT.get(), level);
        this.m_6034_(x, y, z);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // the rider of a chair's seat mounts at the end of the tick it was placed in
        if (!this.m_9236_().f_46443_ && !this.m_20160_() && this.f_19797_ > 1) {
            this.m_146870_();
        }
    }

    @Override
    public double m_6048_() {
        return 0;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
