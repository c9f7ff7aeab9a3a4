// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final float[] f_21347_ = new float[2];
    protected final float[] f_21348_ = new float[4];
    protected PathNavigation navigation;
    private final Sensing sensing;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        Arrays.fill(f_21347_, 0.085f);
        Arrays.fill(f_21348_, 0.085f);
        this.navigation = m_6037_(level);
        this.sensing = new Sensing(this);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.MAX_HEALTH, 20)
                .m_22268_(Attributes.f_22277_, 16).m_22268_(Attributes.f_22279_, 0.7);
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            SpawnGroupData spawnData, CompoundTag tag) {
        return spawnData;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    protected void m_213946_(RandomSource random, DifficultyInstance difficulty) {
    }

    public void m_21553_(boolean canPickUpLoot) {
    }

    public boolean m_5886_(ProjectileWeaponItem weapon) {
        return false;
    }

    public boolean m_6785_(double distanceSqr) {
        return true;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        // Goes straight to the overridable hook; Minecraft's Mob first returns early for a dead
        // mob and handles leads and held name tags or spawn eggs.
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            m_5496_(m_7515_(), 1.0f, 1.0f);
        }
    }

    @Override
    protected void serverAiStep() {
        // Only the hook and navigation run in this stub; Minecraft's Mob also ticks sensing, the
        // goal and target selectors, and the move, look and jump controls here.
        m_8024_();
        if (!m_20159_()) {
            navigation.tick();
        }
    }

    protected void m_8024_() {
    }

    @Override
    protected void dropEquipment() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = slot.isHand() ? f_21347_[slot.m_20749_()] : f_21348_[slot.m_20749_()];
            if (!stack.m_41619_() && f_19796_.m_188501_() < chance) {
                m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }
}
