// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import com.mojang.serialization.Dynamic;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NumericTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Adds health, status effects, equipment slots, item use and a brain to the base entity, and saves
 * them in a layout of its own rather than Minecraft's.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] equipment = new ItemStack[EquipmentSlot.values().length];
    private float health;
    private int deathTime;
    private boolean dead;
    private DamageSource lastDamageSource;
    private int lastDamageStamp;
    private LivingEntity lastHurtByMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public float f_20883_;
    protected Brain<?> f_20939_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type).createInstances();
        Arrays.fill(equipment, ItemStack.f_41583_);
        this.health = m_21233_();
        this.f_20939_ = this.m_8075_(new Dynamic<>(NbtOps.f_128958_, new CompoundTag()));
    }

    protected Brain.Provider<?> m_5490_() {
        return Brain.m_21923_(List.of(), List.of());
    }

    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return this.m_5490_().m_22073_(dynamic);
    }

    public Brain<?> m_6274_() {
        return f_20939_;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? 0 : instance.getValue();
    }

    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public void heal(float amount) {
        if (health > 0) {
            setHealth(health + amount);
        }
    }

    public float m_21233_() {
        AttributeInstance max = attributes.get(Attributes.MAX_HEALTH);
        return max == null ? 20 : (float) max.getValue();
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Of the checks Minecraft makes before damage, only the client side, removal, death and
        // one effect against burning are kept; armor and the hurt cooldown are skipped.
        if (m_9236_().f_46443_ || m_213877_() || isDeadOrDying()
                || (source.getType().equals("on_fire") && m_21023_(MobEffects.f_19607_))) {
            return false;
        }
        lastDamageSource = source;
        lastDamageStamp = f_19797_;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        setHealth(health - amount);
        if (isDeadOrDying()) {
            m_6667_(source);
        } else {
            m_5496_(m_7975_(source), 1.0f, 1.0f);
        }
        return true;
    }

    public DamageSource getLastDamageSource() {
        return f_19797_ - lastDamageStamp > 40 ? null : lastDamageSource;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void m_6667_(DamageSource source) {
        if (!dead) {
            dead = true;
            dropEquipment();
            m_5496_(m_5592_(), 1.0f, 1.0f);
        }
    }

    protected void dropEquipment() {
    }

    public boolean m_6779_(LivingEntity target) {
        return target != this && target.m_6084_();
    }

    /**
     * Minecraft's LivingEntity only records the target and returns false here; this stub deals
     * attack-damage harm through a mob attack source.
     */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_9236_().m_269111_().mobAttack(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect();
        if (effect.isInstant()) {
            if (effect == MobEffects.HEAL) {
                heal(4 << instance.getAmplifier());
            } else if (effect == MobEffects.HARM) {
                m_6469_(m_9236_().m_269111_().magic(), 6 << instance.getAmplifier());
            }
            return true;
        }
        MobEffectInstance old = effects.get(effect);
        if (old != null && (old.getAmplifier() > instance.getAmplifier()
                || (old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration()))) {
            return false;
        }
        effects.put(effect, new MobEffectInstance(instance));
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = effects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            MobEffect effect = instance.getEffect();
            int left = instance.getDuration();
            if (effect == MobEffects.f_19605_ && left % Math.max(1, 50 >> instance.getAmplifier()) == 0) {
                heal(1.0f);
            } else if (effect == MobEffects.f_19614_ && health > 1 && left % Math.max(1, 25 >> instance.getAmplifier()) == 0) {
                m_6469_(m_9236_().m_269111_().magic(), 1.0f);
            } else if (effect == MobEffects.f_19615_ && left % Math.max(1, 40 >> instance.getAmplifier()) == 0) {
                m_6469_(m_9236_().m_269111_().magic(), 1.0f);
            }
            if (!instance.tick()) {
                it.remove();
            }
        }
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment[slot.ordinal()];
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment[slot.ordinal()] = stack;
    }

    private static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(slotOf(hand));
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(slotOf(hand), stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public boolean m_21093_(Predicate<ItemStack> test) {
        return test.test(m_21205_()) || test.test(m_6844_(EquipmentSlot.OFFHAND));
    }

    /**
     * Minecraft's LivingEntity returns an empty stack here; this stub gives a new fixed stack for
     * any projectile weapon.
     */
    public ItemStack m_6298_(ItemStack weapon) {
        return weapon.m_41720_() instanceof ProjectileWeaponItem ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.m_41720_().m_8105_(stack);
            usedHand = hand;
        }
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    protected void m_8095_() {
        if (isUsingItem()) {
            ItemStack used = useItem;
            if (used.m_41720_().m_6164_(used) == UseAnim.DRINK) {
                m_5496_(m_7838_(used), 0.5f, 1.0f);
            }
            ItemStack result = used.m_41720_().m_5922_(used, m_9236_(), this);
            if (result != used) {
                m_21008_(usedHand, result);
            }
            stopUsingItem();
        }
    }

    private void updateUsingItem() {
        if (isUsingItem()) {
            if (m_21120_(usedHand) != useItem) {
                stopUsingItem();
            } else if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
                m_8095_();
            }
        }
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    protected SoundEvent m_7838_(ItemStack stack) {
        return null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20883_ = m_146908_();
        if (m_213877_()) {
            return;
        }
        tickEffects();
        updateUsingItem();
        if (!isDeadOrDying()) {
            m_8107_();
        } else if (++deathTime >= 20 && !(this instanceof Player)) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    public void m_8107_() {
        m_146917_(Math.max(0, getTicksFrozen() - 2));
        if (!m_9236_().f_46443_) {
            serverAiStep();
        }
    }

    protected void serverAiStep() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Minecraft stores Health as a float and keeps hand and armor items in separate lists in
        // Mob; here one Equipment list in slot order is used.
        tag.m_128365_("Health", DoubleTag.m_128500_(health));
        ListTag items = new ListTag();
        for (ItemStack stack : equipment) {
            items.add(stack.m_41739_(new CompoundTag()));
        }
        tag.m_128365_("Equipment", items);
        f_20939_.serializeStart(NbtOps.f_128958_).result().ifPresent(brain -> tag.m_128365_("Brain", brain));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            health = ((NumericTag) tag.m_128423_("Health")).getAsNumber().floatValue();
        }
        ListTag items = tag.m_128437_("Equipment", 10);
        for (int i = 0; i < items.size() && i < equipment.length; i++) {
            equipment[i] = ItemStack.m_41712_(items.m_128728_(i));
        }
        if (tag.m_128441_("Brain")) {
            f_20939_ = m_8075_(new Dynamic<>(NbtOps.f_128958_, tag.m_128423_("Brain")));
        }
    }
}
