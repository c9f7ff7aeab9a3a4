/*
 * Configures a customer-type mob on top of TavernVisitorEntity, adding no fields of its own, so
 * all state lives in the superclass and in brain memories. The constructor registers eight loot
 * pools, each keyed by an IntRange, with different item and potion entries. Each time m_8107_
 * runs, a true IS_INPATIENT_MEMORY value makes the mob write the closest player within 10 blocks
 * into the MemoryModuleType.f_26372_ memory. extraAcceptsItem maps served stacks to a
 * ServingResult, and getExtraFightBehavior hands the superclass three prioritised fight
 * behaviours, one of them TavernWitchThrowPotionBehavior. The sound methods return fixed
 * SoundEvents constants.
 */
package alrira.entity;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.SetEntityLookTarget;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetPotionFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import alrira.data.ServingResult;
import alrira.entity.ai.behavior.TavernWitchThrowPotionBehavior;
import alrira.init.ItemRegistry;
import alrira.init.MemoryModuleRegistry;

/**
 * Per-instance data beyond the superclass is limited to the loot pools the constructor registers
 * and the memories read and written through the brain accessors.
 */
public class TavernWitchEntity extends TavernVisitorEntity implements RangedAttackMob {
    public TavernWitchEntity(EntityType<? extends PathfinderMob> type, Level level) {
        // Java requires the superclass constructor to finish first, so every addPool call below
        // runs after TavernVisitorEntity is built, and the superclass constructor cannot see any
        // of these pools.
        super(type, level);
        // Drop pools
        this.addPool(IntRange.m_165009_(0), LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(Items.f_42398_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79707_(6))
                .m_79076_(LootItem.m_79579_(Items.f_42590_).m_79707_(2))
                .m_79076_(LootItem.m_79579_(Items.f_42591_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79707_(1))
                .m_79076_(LootItem.m_79579_(Items.f_42501_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79707_(1))
        );
        // Unlike key 0, which is built with IntRange.m_165009_, keys 1 through 7 use m_165026_.
        // Pool 1 raises the upper count bound of its three plain items from 2 to 3 and drops the
        // f_42590_ entry. It adds one potion entry whose count is drawn from 0.0 to 1.0, so that
        // entry can produce zero items.
        this.addPool(IntRange.m_165026_(1), LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(Items.f_42398_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 3.0f))).m_79707_(20))
                .m_79076_(LootItem.m_79579_(Items.f_42591_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 3.0f))).m_79707_(9))
                .m_79076_(LootItem.m_79579_(Items.f_42501_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 3.0f))).m_79707_(10))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetPotionFunction.m_193075_(Potions.f_43601_)).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))))
        );
        // Pool 2 keeps f_42398_ at 1 to 3 and raises f_42501_ to 3 to 7. It then lists 13 potion
        // entries, each with a count range starting at 0.0, and none of them carries an m_79707_
        // call, unlike the two plain-item entries.
        this.addPool(IntRange.m_165026_(2), LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(Items.f_42398_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 3.0f))).m_79707_(10))
                .m_79076_(LootItem.m_79579_(Items.f_42501_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0f, 7.0f))).m_79707_(18))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43612_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43615_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43590_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43623_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43582_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43607_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43587_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43610_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43621_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43605_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43603_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43593_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43584_)))
        );
        // Pool 3 holds only potion entries: the same 13 potions as pool 2 in a different order,
        // now with counts from 1.0 to 2.0 so each of them yields at least one. It adds f_43596_,
        // which no other pool lists, with a 0.0 to 1.0 count.
        this.addPool(IntRange.m_165026_(3), LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43612_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43590_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43582_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43623_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43607_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43615_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43587_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43610_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43621_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43605_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43603_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43593_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43584_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43596_)))
        );
        // Pool 4 switches to a different set of potions, none of them shared with pools 2 or 3.
        // Every entry uses a 0.0 to 1.0 count, and there are no plain items.
        this.addPool(IntRange.m_165026_(4), LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43614_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43617_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43592_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43581_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43583_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43609_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43589_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43611_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43622_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43604_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43604_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43594_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43586_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43597_)))
        );
        // Pool 5 repeats pool 4 entry for entry, so both keys give the same drops. Editing one
        // without the other makes them differ.
        this.addPool(IntRange.m_165026_(5), LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43614_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43617_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43592_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43581_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43583_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43609_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43589_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43611_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43622_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43604_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43604_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43594_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43586_)))
                .m_79076_(LootItem.m_79579_(Items.f_42589_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f))).m_79078_(SetPotionFunction.m_193075_(Potions.f_43597_)))
        );
        // Keys 6 and 7 get pool builders with no entries added.
        this.addPool(IntRange.m_165026_(6), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(7), LootPool.m_79043_());
    }

    /**
     * Runs the inherited logic first, then checks the impatience memory every time it is called.
     * The target memory can therefore be rewritten on every call while the mob stays impatient.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();

        // An impatient witch targets the nearest player within range
        Optional<Boolean> isInpatientOpt = this.f_20939_.m_21952_(MemoryModuleRegistry.IS_INPATIENT_MEMORY.get());
        // orElse(false) treats an absent memory the same as an explicit false, so a mob that never
        // had the memory set never picks a target here.
        if (isInpatientOpt.orElse(false)) {
            // m_45930_ may return null when no player is within 10.0 of this mob. The null check
            // then leaves the existing target memory untouched rather than clearing it.
            Player player = this.m_9236_().m_45930_(this, 10.0);
            // The memory is read through the field f_20939_ and written through m_6274_(). Both
            // are expected to address the same brain, so a change to one accessor has to be
            // matched in the other.
            if (player != null) this.m_6274_().m_21879_(MemoryModuleType.f_26372_, player);
        }
    }

    /**
     * The checks run in a fixed order and the first match returns. Serving FIREBALL_WHISKEY_ITEM
     * returns ServingResult(1, PATIENCE_LOVED_ITEM, 3). Serving MONSTER_CAKE_ITEM returns (1,
     * PATIENCE_LOVED_ITEM, 2), and either of the two vanilla items returns (1,
     * PATIENCE_WANTED_ITEM, 1). Any other stack gets Optional.empty(), leaving the decision to
     * whatever the caller does with an empty result.
     */
    @Override
    public Optional<ServingResult> extraAcceptsItem(ItemStack stack) {
        // The whiskey check comes first and returns the largest third argument, 3, of the three
        // cases.
        if (stack.m_150930_(ItemRegistry.FIREBALL_WHISKEY_ITEM.get())) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        }

        // The lists are rebuilt on each call. ItemRegistry lookups through get() therefore happen
        // at serving time, not when the class loads.
        List<Item> acceptedFoods = List.of(Items.f_42592_, Items.f_42583_);
        boolean acceptsFood = acceptedFoods.stream().anyMatch(stack::m_150930_);
        // Food in the accepted list yields PATIENCE_WANTED_ITEM with third argument 1, the lowest
        // of the three matches.
        if (acceptsFood) return Optional.of(new ServingResult(1, PATIENCE_WANTED_ITEM, 1));

        List<Item> lovedFoods = List.of(ItemRegistry.MONSTER_CAKE_ITEM.get());
        boolean lovesFood = lovedFoods.stream().anyMatch(stack::m_150930_);
        // Loved food shares PATIENCE_LOVED_ITEM with the whiskey but passes 2 instead of 3.
        if (lovesFood) return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 2));

        // An empty Optional means none of this class's extra items matched the stack.
        return Optional.empty();
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {

    }

    /**
     * Returns an immutable List.of, so callers cannot add to it. Each Pair's integer sets its
     * order: 0 keeps looking at the target within 8.0, 1 walks toward the attack target at speed
     * 1.0 when it is out of reach, and 2 runs the potion-throw behaviour. The generic type is
     * bound to TavernVisitorEntity, so each behaviour must accept any visitor, not only this
     * subclass.
     */
    @Override
    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraFightBehavior() {
        return List.of(
                Pair.of(0, SetEntityLookTarget.m_257660_(8.0f)),
                Pair.of(1, SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f)),
                Pair.of(2, new TavernWitchThrowPotionBehavior())
        );
    }

    /**
     * Adds nothing to the inherited handling and passes the damage source straight through.
     */
    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
    }

    /**
     * The sound methods ignore their parameters. For example, m_7975_ returns f_12552_ whatever
     * DamageSource is passed, and m_7838_ returns f_12551_ for any stack.
     */
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12548_;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12552_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12550_;
    }

    protected SoundEvent getCelebrateSound() {
        return SoundEvents.f_12549_;
    }

    protected SoundEvent m_7838_(ItemStack stack) {
        return SoundEvents.f_12551_;
    }

    protected SoundEvent getCastingSound() {
        return SoundEvents.f_12553_;
    }

    private static String describeEnchantment(Map.Entry<Enchantment, Integer> entry) {
        return entry.getKey().toString() + " " + entry.getValue();
    }
}
