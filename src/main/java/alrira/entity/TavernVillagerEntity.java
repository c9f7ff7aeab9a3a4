/*
 * Defines a tavern visitor that presents fixed villager data, accepts drinks and food, and
 * punishes attackers through gossip. When this visitor fights, its only extra behavior is
 * spreadGossip: it gives every player in a brain memory a negative reputation with all Villagers
 * within 64 blocks. It then returns the brain to the TAVERN_VISIT activity. The constructor sets
 * up the loot pools in the same range-keyed way as other visitors.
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
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.phys.AABB;

import alrira.data.ServingResult;
import alrira.entity.ai.Activities;
import alrira.init.ItemRegistry;
import alrira.init.MemoryModuleRegistry;

public class TavernVillagerEntity extends TavernVisitorEntity implements VillagerDataHolder {

    public TavernVillagerEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        
        // The range-0 pool weighs one item at 7 against another at 3, which drops 1 to 2. The
        // other ranges add one item, a 0–1 or 1–3 count, or stay empty.
        this.addPool(IntRange.m_165009_(0), LootPool.m_79043_()
            .m_79076_(LootItem.m_79579_(Items.f_42404_).m_79707_(7))
            .m_79076_(LootItem.m_79579_(Items.f_42620_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79707_(3)));
        this.addPool(IntRange.m_165026_(1), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(2), LootPool.m_79043_()
            .m_79076_(LootItem.m_79579_(Items.f_42784_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))));
        this.addPool(IntRange.m_165026_(3), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42616_)));
        this.addPool(IntRange.m_165026_(4), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42616_)));
        this.addPool(IntRange.m_165026_(5), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(6), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42616_)
            .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F)))));
        this.addPool(IntRange.m_165026_(7), LootPool.m_79043_());
    }

    @Override
    public VillagerData m_7141_() {
        // A fresh fixed value is returned on each call: one type and profession at level 1.
        // Because the setter below stores nothing, this never changes.
        return new VillagerData(VillagerType.f_35821_, VillagerProfession.f_35596_, 1);
    }

    @Override
    public void m_34375_(VillagerData data) {
    }
 
    @Override
    public Optional<ServingResult> extraAcceptsItem(ItemStack item) {
        // Beer is checked first and gives the loved result with a last value of 3.
        if (item.m_150930_(ItemRegistry.BEER_ITEM.get()))
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));

        // These two items only give the wanted patience, with a last value of 1. Anything not
        // matched by the three checks returns empty.
        List<Item> semiAccepts = List.of(Items.f_42580_, Items.f_42486_);
        boolean checkStatus = semiAccepts.stream().anyMatch(item::m_150930_);
        if (checkStatus)
            return Optional.of(new ServingResult(1, PATIENCE_WANTED_ITEM, 1));
        
        List<Item> accepts = List.of(ItemRegistry.BACON.get(), ItemRegistry.ROAST_BEEF.get());
        checkStatus = accepts.stream().anyMatch(item::m_150930_);
        if (checkStatus)
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        
        return Optional.empty();
    }

    public static BehaviorControl<? super PathfinderMob> spreadGossip() {
        return BehaviorBuilder.m_258034_((instance) -> {
           // The builder declares two memories, and the returned behavior can change only those
           // two memories.
           return instance.group(instance.m_257495_(MemoryModuleRegistry.IS_INPATIENT_MEMORY.get()), 
                                  instance.m_257492_(MemoryModuleRegistry.ATTACKS_MEMORY.get())).apply(instance, (inpatientAccessor, attacksAccessor) -> {
              return (level, mob, gameTime) -> {
                  Optional<List<Player>> players = mob.m_6274_().m_21952_(MemoryModuleType.f_26367_);
                  // If no player list is stored, the reputation step is skipped, but the memory
                  // updates and the activity switch still happen.
                  if (players.isPresent())
                    for(Player player : players.get())
                        if (mob instanceof TavernVillagerEntity villager)
                            villager.broadcastReputation(player, GossipType.MINOR_NEGATIVE, 10);
                    
                  // Leaves the fight: after one gossip pass, the brain is moved back to the tavern
                  // visit activity.
                  mob.m_6274_().m_21889_(Activities.TAVERN_VISIT);
                  inpatientAccessor.m_257971_();
                  // Both declared memories are updated, so the next fight starts from a count of
                  // 0.
                  attacksAccessor.m_257512_(0);
                  // Always returns true, so the behavior counts as run even when no players were
                  // present.
                  return true;
              };
           });
        });
     }

     @Override
    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraFightBehavior() {
        return List.of( 
            Pair.of(5, spreadGossip())
        );
    }

    

    public void broadcastReputation(Player player, GossipType gossipType, int value) {
        // Grows the visitor's bounding box by 64 on each side and collects every Villager inside
        // it.
        AABB area = this.m_20191_().m_82400_(64.0D);
        List<Villager> villagers = this.m_9236_().m_45976_(Villager.class, area);

        for (Villager villager : villagers) {
           // Each villager records the gossip type and value against the player's id.
           villager.m_35517_().m_26191_(player.m_20148_(), gossipType, value);
        }
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
       
     }

   private static String describeEnchantment(Map.Entry<Enchantment, Integer> entry){
      return entry.getKey().toString() + ' ' + entry.getValue();
   }
}
