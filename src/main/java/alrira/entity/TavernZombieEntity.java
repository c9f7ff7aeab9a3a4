/*
 * Defines a tavern visitor that registers its loot pools when it is built, decides which served
 * items it accepts, and adds a melee attack to its fight behaviours. Each loot pool is handed to
 * the inherited addPool together with an IntRange. A serving check returns a ServingResult for
 * accepted items and an empty Optional for anything else.
 */
package alrira.entity;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.MeleeAttack;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import alrira.data.ServingResult;
import alrira.init.ItemRegistry;
import alrira.loot.functions.TavernEnchantFunction;

public class TavernZombieEntity extends TavernVisitorEntity {

    public TavernZombieEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);

        // Each addPool call pairs an IntRange with a loot pool, and this first range is built with
        // a different IntRange factory than the ones after it. Entries given a
        // SetItemCountFunction with a UniformGenerator draw their stack size from that range, here
        // 1 to 2.
        this.addPool(IntRange.m_165009_(0), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42583_).m_79707_(7)).m_79076_(LootItem.m_79579_(Items.f_42620_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79707_(3)));
        // Several ranges get a pool with no entries, so rolling that pool yields no items.
        this.addPool(IntRange.m_165026_(1), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(2), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_151052_)));
        this.addPool(IntRange.m_165026_(3), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42416_)));
        this.addPool(IntRange.m_165026_(4), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(6), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(5), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42416_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F)))));
        // The count here is drawn from 0 to 1, so this pool can produce an empty stack, and
        // TavernEnchantFunction is applied after the count is set.
        this.addPool(IntRange.m_165026_(6), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42383_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F))).m_79078_(TavernEnchantFunction.tavernEnchant())));
    }

    /**
     * Mead and each of the six listed foods map to the same ServingResult(1, PATIENCE_LOVED_ITEM,
     * 3). Any other stack returns an empty Optional.
     */
    @Override
    public Optional<ServingResult> extraAcceptsItem(ItemStack itemStack) {
        if (itemStack.m_150930_(ItemRegistry.MEAD_ITEM.get())) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        }

        // The list is rebuilt on every call, and anyMatch stops at the first item the stack
        // matches.
        List<Item> acceptedFoods = List.of(Items.f_42485_, Items.f_42579_, Items.f_42581_, Items.f_42658_, Items.f_42697_, Items.f_42583_);
        boolean acceptsFood = acceptedFoods.stream().anyMatch(itemStack::m_150930_);
        if (acceptsFood) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Supplies exactly one extra behaviour, a melee attack at priority 0 built with the argument
     * 20.
     */
    @Override
    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraFightBehavior() {
        return List.of(Pair.of(0, MeleeAttack.m_257733_(20)));
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
    }
    
    private static String describeEnchantment(Map.Entry<Enchantment, Integer> entry) {
        return entry.getKey().toString() + " " + entry.getValue();
    }

}
