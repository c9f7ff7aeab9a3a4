/*
 * Defines a tavern visitor mob that also implements RangedAttackMob. Its constructor registers a
 * series of loot pools through addPool. Its spawn path equips it and may put something on its
 * head. Its fight setup adds one RangedAttackBehavior. The main-hand Items.f_42411_ set in
 * m_213945_ is the one weapon m_5886_ accepts, and m_6504_ checks the main hand for a BowItem when
 * building an arrow. extraAcceptsItem maps four items to ServingResult values, and m_6504_ spends
 * patience through attackPatience before each shot that the cooldown memory does not block.
 */
package alrira.entity;

import com.mojang.datafixers.util.Pair;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetPotionFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import alrira.TavernMod;
import alrira.data.ServingResult;
import alrira.entity.ai.behavior.RangedAttackBehavior;
import alrira.init.ItemRegistry;
import alrira.loot.functions.SetCustomPotionFunction;
import alrira.loot.functions.TavernEnchantFunction;

/**
 * addPool, attackPatience and PATIENCE_LOVED_ITEM are used without being declared here, so they
 * come from TavernVisitorEntity.
 */
public class TavernSkeletonEntity extends TavernVisitorEntity implements RangedAttackMob {

    /**
     * The constructor only fills loot pools, in the key order 0 through 7 and then 2 again. The
     * first key comes from IntRange.m_165009_ and every later one from IntRange.m_165026_, so keep
     * that difference when editing the first pool.
     */
    public TavernSkeletonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Key 0 has two entries. Items.f_42500_ has no count function and passes 9 to m_79707_.
        // Items.f_42412_ gets a uniform count of 1 to 2 and passes 1 to m_79707_.
        this.addPool(
                IntRange.m_165009_(0),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_42500_).m_79707_(9))
                        .m_79076_(LootItem.m_79579_(Items.f_42412_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79707_(1))
        );
        // Key 1 raises the counts to 1 to 3 of f_42500_ and 3 to 7 of f_42412_. It also adds
        // f_42737_, whose range starts at 0.0F, so that entry can roll a count of zero.
        this.addPool(
                IntRange.m_165026_(1),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_42500_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F))).m_79707_(20))
                        .m_79076_(LootItem.m_79579_(Items.f_42412_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0F, 7.0F))).m_79707_(9))
                        .m_79076_(LootItem.m_79579_(Items.f_42737_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))))
        );
        // Key 2 keeps the key 1 counts but swaps the m_79707_ numbers (10 and 18 instead of 20 and
        // 9). It adds thirteen f_42738_ entries, each with a count of 0 to 1 and a different
        // Potions constant set by SetPotionFunction. On every entry the count function is added
        // before the potion function.
        this.addPool(
                IntRange.m_165026_(2),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_42500_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F))).m_79707_(10))
                        .m_79076_(LootItem.m_79579_(Items.f_42412_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0F, 7.0F))).m_79707_(18))
                        .m_79076_(LootItem.m_79579_(Items.f_42737_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43612_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43615_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43590_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43623_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43582_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43607_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43587_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43610_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43621_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43605_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43603_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43593_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43584_)))
        );
        // Key 3 drops f_42500_ and f_42412_ and lifts f_42737_ to 1 to 2. It repeats the same
        // thirteen potions as key 2, in a different order, with counts of 1 to 2. Only the added
        // last entry, Potions.f_43596_, keeps the 0 to 1 range.
        this.addPool(
                IntRange.m_165026_(3),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_42737_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43612_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43590_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43582_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43623_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43607_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43615_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43587_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43610_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43621_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43605_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43603_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43593_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43584_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43596_)))
        );
        // Key 4 switches to a second set of fourteen Potions constants, each at 0 to 1, beside 3
        // to 5 of f_42737_.
        this.addPool(
                IntRange.m_165026_(4),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_42737_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0F, 5.0F))))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43614_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43617_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43592_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43581_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43583_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43609_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43589_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43611_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43622_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43604_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43606_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43594_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43586_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43597_)))
        );
        // Key 5 is the key 4 potion list in the same order, without the f_42737_ entry.
        this.addPool(
                IntRange.m_165026_(5),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43614_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43617_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43592_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43581_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43583_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43609_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43589_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43611_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43622_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43604_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43606_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43594_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43586_)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43597_)))
        );
        // Each MobEffectInstance here takes an effect, a duration in ticks and an amplifier. 220
        // ticks is 11 seconds at the standard 20 ticks per second, and amplifier 1 is the second
        // level of the effect.
        Potion speedPotion = new Potion(new MobEffectInstance(MobEffects.f_19603_, 220, 1));
        Potion slownessPotion = new Potion(new MobEffectInstance(MobEffects.f_19591_, 220, 1));
        // Two effects share one Potion here, and both last 220 ticks.
        Potion healthPotion = new Potion(new MobEffectInstance(MobEffects.f_19605_, 220, 1), new MobEffectInstance(MobEffects.f_19618_, 220, 1));
        // The second effect lasts 110 ticks, half as long as the first.
        Potion damagePotion = new Potion(new MobEffectInstance(MobEffects.f_19614_, 220, 1), new MobEffectInstance(MobEffects.f_19615_, 110, 1));
        // Key 6 pairs Items.f_41852_ (passing 4 to m_79707_, with no functions) with four f_42738_
        // entries whose Potions constants are all taken from the key 4 list. Each of those entries
        // then also gets SetCustomPotionFunction with one of the Potion objects above, added after
        // SetPotionFunction.
        this.addPool(
                IntRange.m_165026_(6),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_41852_).m_79707_(4))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43614_)).m_79078_(SetCustomPotionFunction.setPotion(speedPotion)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43617_)).m_79078_(SetCustomPotionFunction.setPotion(slownessPotion)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43581_)).m_79078_(SetCustomPotionFunction.setPotion(healthPotion)))
                        .m_79076_(LootItem.m_79579_(Items.f_42738_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43583_)).m_79078_(SetCustomPotionFunction.setPotion(damagePotion)))
        );
        // Key 7 gets a pool builder with no entries at all.
        this.addPool(IntRange.m_165026_(7), LootPool.m_79043_());
        // A second pool for key 2, registered after the first one. It offers Items.f_42411_ with
        // TavernEnchantFunction, passing 1 to m_79707_, against Items.f_41852_ passing 9.
        this.addPool(
                IntRange.m_165026_(2),
                LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(Items.f_42411_).m_79078_(TavernEnchantFunction.tavernEnchant()).m_79707_(1))
                        .m_79076_(LootItem.m_79579_(Items.f_41852_).m_79707_(9))
        );
    }

    /**
     * Runs the inherited equipment step first, then puts a fresh Items.f_42411_ stack in the
     * main-hand slot, replacing whatever the super call placed there.
     */
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        super.m_213945_(random, difficulty);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
    }

    /**
     * Returns a single pair of 7 and a RangedAttackBehavior built with 60. List.of makes the list
     * unmodifiable, so a caller that wants to add to it must copy it first.
     */
    @Override
    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraFightBehavior() {
        return List.of(
                Pair.of(7, new RangedAttackBehavior<>(60))
        );
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // The super call runs first, and its SpawnGroupData is what this method returns, so the
        // later steps only change this entity.
        spawnData = super.m_6518_(levelAccessor, difficulty, spawnType, spawnData, tag);
        // One RandomSource from the level drives every roll below.
        RandomSource random = levelAccessor.m_213780_();
        // m_213945_ runs before m_213946_, so the main-hand Items.f_42411_ from the override above
        // is already present when m_213946_ runs.
        this.m_213945_(random, difficulty);
        this.m_213946_(random, difficulty);
        // The flag passed to m_21553_ compares a random draw with 0.55 times
        // difficulty.m_19057_(). For draws uniform between 0 and 1, a value of 0.5 gives a
        // threshold of 0.275, so about 27.5 percent of spawns pass true.
        this.m_21553_(random.m_188501_() < 0.55F * difficulty.m_19057_());
        // The date roll is considered only when m_41619_ reports the head slot empty, so anything
        // put there by the earlier steps is kept.
        if (this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            // LocalDate.now() reads the machine's system clock in its default time zone, not the
            // in-game day.
            LocalDate date = LocalDate.now();
            int day = date.get(ChronoField.DAY_OF_MONTH);
            int month = date.get(ChronoField.MONTH_OF_YEAR);
            // On October 31st, sometimes wear a pumpkin that is never dropped
            if (month == 10 && day == 31 && random.m_188501_() < 0.25F) {
                // Of the 25 percent that pass, a further 10 percent get Blocks.f_50144_ and the
                // rest Blocks.f_50143_. That works out to 2.5 and 22.5 percent of spawns with an
                // empty head on that date.
                this.m_8061_(EquipmentSlot.HEAD, new ItemStack(random.m_188501_() < 0.1F ? Blocks.f_50144_ : Blocks.f_50143_));
                this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
            }
        }
        return spawnData;
    }

    /**
     * The checks run in order and the first matching item wins. Each match returns a ServingResult
     * of 1 and PATIENCE_LOVED_ITEM, differing only in the last number (3, 1, 2, 3). Any other
     * stack yields Optional.empty().
     */
    @Override
    public Optional<ServingResult> extraAcceptsItem(ItemStack stack) {
        if (stack.m_150930_(Items.f_42572_)) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        }
        if (stack.m_150930_(Items.f_42455_)) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 1));
        }
        // The two registry items are read through get() on each call rather than cached in a
        // field.
        if (stack.m_150930_(ItemRegistry.HOT_MILK_ITEM.get())) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 2));
        }
        if (stack.m_150930_(ItemRegistry.HONEY_MILK_ITEM.get())) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        }
        return Optional.empty();
    }

    /**
     * While the brain holds MemoryModuleType.f_26373_, the shot is refused and only a warning is
     * logged. Nothing is fired and patience is left untouched.
     */
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        if (this.m_6274_().m_21874_(MemoryModuleType.f_26373_)) {
            TavernMod.LOGGER.warn("Trying to attack while on cooldown!");
        } else {
            // attackPatience runs only when m_9236_().f_46443_ is false, but the arrow below is
            // still built and spawned either way.
            if (!this.m_9236_().f_46443_) {
                this.attackPatience();
            }
            // The ammunition comes from m_6298_, applied to the item in whichever hand
            // ProjectileUtil.getWeaponHoldingHand picks as holding a BowItem.
            ItemStack arrowStack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, item -> item instanceof BowItem)));
            AbstractArrow arrow = this.getArrow(arrowStack, velocity);
            // Only the main-hand item is checked here, so a bow held elsewhere supplies ammunition
            // above but cannot swap the arrow. customArrow must run before aiming because it may
            // return a different arrow object.
            if (this.m_21205_().m_41720_() instanceof BowItem bowItem) {
                arrow = bowItem.customArrow(arrow);
            }
            // The horizontal offsets run from this entity to the target. The vertical offset
            // starts at the arrow's own height and ends one third of the way up the target.
            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
            double dz = target.m_20189_() - this.m_20189_();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            // Adding horizontalDistance * 0.2 raises the aim with range. With dx 3 and dz 4, the
            // distance is 5 and dy gains 1.0. Speed is 1.6, and the spread is 14 minus four times
            // m_19028_(), so values 0, 1, 2 and 3 give 14, 10, 6 and 2.
            arrow.m_6686_(dx, dy + horizontalDistance * 0.2F, dz, 1.6F, (float) (14 - this.m_9236_().m_46791_().m_19028_() * 4));
            // Pitch is 1 divided by (a random float times 0.4 plus 0.8). A float from 0 up to 1
            // gives a pitch from 1.25 down to about 0.83.
            this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
            // The arrow is added to the level last, after its direction and speed are set.
            this.m_9236_().m_7967_(arrow);
        }
    }

    /**
     * Subclasses can override this to change the projectile. This version hands this entity, the
     * ammunition stack and the velocity to ProjectileUtil.m_37300_.
     */
    protected AbstractArrow getArrow(ItemStack arrowStack, float velocity) {
        return ProjectileUtil.m_37300_(this, arrowStack, velocity);
    }

    /**
     * Accepts exactly one weapon, compared by identity with Items.f_42411_, the same item equipped
     * in m_213945_.
     */
    @Override
    public boolean m_5886_(ProjectileWeaponItem weapon) {
        return weapon == Items.f_42411_;
    }

    /**
     * Passes the same damage source straight to super and adds nothing else.
     */
    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
    }

    /**
     * Joins the enchantment's toString() and its integer with one space, so an entry with value 3
     * becomes the key's text followed by " 3".
     */
    private static String formatEnchantmentEntry(Map.Entry<Enchantment, Integer> it) {
        return it.getKey().toString() + " " + it.getValue();
    }
}
