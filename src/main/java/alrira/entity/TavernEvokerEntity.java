/*
 * Defines a tavern visitor that fights as a spellcaster, alternating between a line of fangs and a
 * single summoned vex. Two brain behaviors share one base class: when a target is present, a cast
 * starts and writes IS_CASTING_SPELL and the synced spell byte. After a fixed warmup it casts,
 * records ACTIVE_SPELL and sets a shared SPELL_COOLDOWN. Because each spell refuses to start while
 * ACTIVE_SPELL equals itself, the two spells take turns. Clients read the synced byte to draw
 * coloured particles above the caster while a spell is active.
 */
package alrira.entity;

import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraft.world.phys.shapes.VoxelShape;

import alrira.data.ServingResult;
import alrira.init.ItemRegistry;
import alrira.init.MemoryModuleRegistry;

public class TavernEvokerEntity extends TavernVisitorEntity implements RangedAttackMob {

    /**
     * Carries the current spell id to clients, where getCurrentSpell and tick read it. It starts
     * at -1, which isCastingSpell treats as not casting and byId maps to NONE.
     */
    private static final EntityDataAccessor<Byte> DATA_SPELL_CASTING_ID = SynchedEntityData.m_135353_(TavernVisitorEntity.class, EntityDataSerializers.f_135027_);

    /**
     * Server-side copy of the spell; getCurrentSpell uses it only when the level is not
     * client-side.
     */
    private IllagerSpell currentSpell = IllagerSpell.NONE;

    public TavernEvokerEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        // Each loot pool is added with an integer range from 0 to 7 (5 appears twice), and most of
        // these pools are left empty. The filled entries give items weight 10, or a count drawn
        // uniformly from 2 to 3 or fixed at 1.
        this.addPool(IntRange.m_165009_(0), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42616_).m_79707_(10)));
        this.addPool(IntRange.m_165026_(1), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(2), LootPool.m_79043_()
                                               .m_79076_(LootItem.m_79579_(Items.f_42616_)
                                               .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 3.0F)))
                                               .m_79707_(10)));
        this.addPool(IntRange.m_165026_(3), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(4), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(5), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(6), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(7), LootPool.m_79043_());
        this.addPool(IntRange.m_165026_(5), LootPool.m_79043_()
                                               .m_79076_(LootItem.m_79579_(Items.f_42747_)
                                               .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 1.0F)))));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The default -1 is not greater than 0, so a newly created evoker reports isCastingSpell
        // false until a spell sets a positive id.
        this.f_19804_.m_135372_(DATA_SPELL_CASTING_ID, (byte) -1);
    }

    @Override
    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraFightBehavior() {
        // Adds both spell behaviors at priorities 7 and 8 on top of the inherited fight behaviors.
        return List.of( 
            Pair.of(7, new EvokerAttackSpell()), 
            Pair.of(8, new EvokerSummonSpell())
        );
    }

    @Override
    protected Collection<MemoryModuleType<?>> getMemoryTypes() {
        // The three spell memories must be registered here. SpellcasterUseSpellBehavior requires
        // ACTIVE_SPELL to be REGISTERED, and it reads and writes the other two.
        Collection<MemoryModuleType<?>> set =  super.getMemoryTypes();
        set.add(MemoryModuleRegistry.SPELL_COOLDOWN.get());
        set.add(MemoryModuleRegistry.IS_CASTING_SPELL.get());
        set.add(MemoryModuleRegistry.ACTIVE_SPELL.get());
        return set;
    }

    @Override
    public Optional<ServingResult> extraAcceptsItem(ItemStack item){
        // Each item the evoker accepts returns the same loved-item patience with a different last
        // value (2 for the chicken, 3 for the liquor). Any other item gives an empty result.
        if (item.m_150930_(ItemRegistry.LAVA_CHICKEN.get())){
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 2));
        }
        if (item.m_150930_(ItemRegistry.HERB_LIQUOR.get()))
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        
        return Optional.empty();
    }

    public SoundEvent m_7515_() {
        return SoundEvents.f_11861_;
    }

    public SoundEvent m_5592_() {
        return SoundEvents.f_11864_;
    }
 
    public SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11866_;
    }

    public SoundEvent getCastingSoundEvent() {
        return SoundEvents.f_11862_;
   }
 
   public SoundEvent getCelebrateSound() {
        return SoundEvents.f_11863_;
   }

    /**
     * Call this only on the server: the field and the synced byte are updated together, so both
     * sides agree. Passing NONE writes id 0, which ends isCastingSpell.
     */
    public void setIsCastingSpell(IllagerSpell spell) {
        this.currentSpell = spell;
        this.f_19804_.m_135381_(DATA_SPELL_CASTING_ID, (byte)spell.id);
    }

    public boolean isCastingSpell() {
        return this.f_19804_.m_135370_(DATA_SPELL_CASTING_ID) > 0;
    }

    public IllagerSpell getCurrentSpell() {
        // On the server the field is used directly. On the client the synced byte is decoded, so
        // an unknown or default id resolves to NONE.
        return !this.m_9236_().f_46443_ ? this.currentSpell : IllagerSpell.byId(this.f_19804_.m_135370_(DATA_SPELL_CASTING_ID));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Particles are only spawned client-side, and only while the synced id is positive.
        if (this.m_9236_().f_46443_ && this.isCastingSpell()) {
            IllagerSpell spell = this.getCurrentSpell();
            // The spell's RGB triple is passed as the particle's velocity arguments, so each spell
            // gets its own tint.
            double red = spell.spellColor[0];
            double green = spell.spellColor[1];
            double blue = spell.spellColor[2];
            // A rotation in degrees is converted to radians, then a cosine of the tick count adds
            // a sway of up to 0.25 rad. Two particles are placed on opposite sides, 0.6 from the
            // centre and 1.8 up.
            float angle = this.f_20883_ * ((float)Math.PI / 180F) + Mth.m_14089_(this.f_19797_ * 0.6662F) * 0.25F;
            float cos = Mth.m_14089_(angle);
            float sin = Mth.m_14031_(angle);
            this.m_9236_().m_7106_(ParticleTypes.f_123811_, this.m_20185_() + cos * 0.6D, this.m_20186_() + 1.8D, this.m_20189_() + sin * 0.6D, red, green, blue);
            this.m_9236_().m_7106_(ParticleTypes.f_123811_, this.m_20185_() - cos * 0.6D, this.m_20186_() + 1.8D, this.m_20189_() - sin * 0.6D, red, green, blue);
         }
    }

    @Override
    public void m_6504_(LivingEntity target, float distance) {
    }

    @Override
    public boolean canAlwaysRangeAttack(){
        return true;
    }

    class EvokerAttackSpell extends SpellcasterUseSpellBehavior {
        EvokerAttackSpell(){
            super();
        }

        @Override
        protected void performSpellCasting(ServerLevel pLevel, TavernEvokerEntity pOwner) {
            // With no target in memory the cast does nothing, but the shared behavior still
            // applies the cooldown and records the spell.
            LivingEntity target = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
            if (target != null) {
               // The vertical search range runs from the lower of the two feet heights to one
               // above the higher. For example, the owner at y 64 and the target at y 66 give minY
               // 64 and maxY 67.
               double minY = Math.min(target.m_20186_(), pOwner.m_20186_());
               double maxY = Math.max(target.m_20186_(), pOwner.m_20186_()) + 1.0D;
               // Horizontal angle from owner to target; the fangs are laid along it.
               float angle = (float)Mth.m_14136_(target.m_20189_() - pOwner.m_20189_(), target.m_20185_() - pOwner.m_20185_());
               for(int i = 0; i < 16; ++i) {
                  // Sixteen fangs are placed 1.25 blocks apart, from 1.25 out to 20 blocks along
                  // the angle. The index is also the warmup delay, so they appear one after
                  // another, moving outward.
                  double distance = 1.25D * (i + 1);
                  spawnFang(pLevel, pOwner, pOwner.m_20185_() + Mth.m_14089_(angle) * distance, pOwner.m_20189_() + Mth.m_14031_(angle) * distance, minY, maxY, angle, i);
               }
            }
        }
 
        private static void spawnFang(ServerLevel pLevel, TavernEvokerEntity pOwner, double pX, double pZ, double pMinY, double pMaxY, float pRotation, int pWarmupDelay) {
            // Starts at the block at the top of the range and scans downward.
            BlockPos pos = BlockPos.m_274561_(pX, pMaxY, pZ);
            boolean foundGround = false;
            double shapeTop = 0.0D;
    
            // Walk down from the top until a block with a sturdy top face is found below
            do {
               BlockPos below = pos.m_7495_();
               BlockState belowState = pLevel.m_8055_(below);
               if (belowState.m_60783_(pLevel, below, Direction.UP)) {
                  // If the standing block is not empty, its collision shape's top is added to the
                  // height, so a fang sits on top of a slab-like block instead of inside it.
                  if (!pLevel.m_46859_(pos)) {
                     BlockState state = pLevel.m_8055_(pos);
                     VoxelShape shape = state.m_60812_(pLevel, pos);
                     if (!shape.m_83281_()) {
                        shapeTop = shape.m_83297_(Direction.Axis.Y);
                     }
                  }
    
                  foundGround = true;
                  break;
               }
    
               pos = pos.m_7495_();
            } while(pos.m_123342_() >= Mth.m_14107_(pMinY) - 1);
    
            if (foundGround) {
               pLevel.m_7967_(new EvokerFangs(pLevel, pX, pos.m_123342_() + shapeTop, pZ, pRotation, pWarmupDelay, pOwner));
            }
        }

        @Override
        protected IllagerSpell getSpell(){
            return IllagerSpell.FANGS;
        }

        @Override
        protected int getCooldown(){
            return 100;
        }

        @Override
        protected SoundEvent getSpellPrepareSound(){
            return SoundEvents.f_11867_;
        }
    }

    class EvokerSummonSpell extends SpellcasterUseSpellBehavior {
        EvokerSummonSpell(){
            super();
        }

        @Override
        protected void performSpellCasting(ServerLevel pLevel, TavernEvokerEntity pOwner) {
            
            // The loop body runs exactly once, so each cast creates one vex.
            for(int j = 0; j < 1; ++j) {
                // Offsets x and z are drawn from -2 to 2 each, and the vex appears one block above
                // the evoker's block.
                BlockPos pos = pOwner.m_20183_().m_7918_(-2 + pOwner.f_19796_.m_188503_(5), 1, -2 + pOwner.f_19796_.m_188503_(5));
                Vex vex = EntityType.f_20491_.m_20615_(pLevel);
                if (vex != null) {
                   vex.m_20035_(pos, 0.0F, 0.0F);
                   vex.m_6518_(pLevel, pLevel.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
                   vex.m_33994_(pOwner);
                   vex.m_34033_(pos);
                   // The value is 20 × (30 + r), where r runs from 0 to 89, giving 600 to 2380
                   // ticks. For example, r = 10 gives 800.
                   vex.m_33987_(20 * (30 + pOwner.f_19796_.m_188503_(90)));
                   pLevel.m_7967_(vex);
                } 
            } 
        }

        @Override
        protected IllagerSpell getSpell(){
            return IllagerSpell.SUMMON_VEX;
        }

        @Override
        protected int getCooldown(){
            // This is three times the fang cooldown. Because SPELL_COOLDOWN is one shared memory,
            // this 300-tick wait blocks the fang spell as well.
            return 300;
        }

        @Override
        protected SoundEvent getSpellPrepareSound(){
            return SoundEvents.f_11868_;
        }
    }
    
    abstract protected class SpellcasterUseSpellBehavior extends Behavior<TavernVisitorEntity> {

        protected int warmup;
        
        protected SpellcasterUseSpellBehavior() {
            // A behavior can only start when neither the cooldown nor the casting flag is set. The
            // 200 is the behavior's maximum run time in ticks.
            super(Map.of(MemoryModuleRegistry.SPELL_COOLDOWN.get(), MemoryStatus.VALUE_ABSENT,
                         MemoryModuleRegistry.IS_CASTING_SPELL.get(), MemoryStatus.VALUE_ABSENT,
                         MemoryModuleRegistry.ACTIVE_SPELL.get(), MemoryStatus.REGISTERED), 200);
        }
 
        @Override
        protected void m_6735_(ServerLevel pLevel, TavernVisitorEntity pOwner, long pGameTime) {
            if (pOwner instanceof TavernEvokerEntity evoker) {
                LivingEntity target = getAttackTarget(evoker);
                if (target == null)
                    return;
                
                // The warmup is reset on each start. canStillUse keeps the behavior running until
                // it reaches 0.
                this.warmup = this.getWarmupTime();
                // Setting this memory fails the start requirements of both spell behaviors, so a
                // second spell cannot begin mid-cast.
                evoker.m_6274_().m_21879_(MemoryModuleRegistry.IS_CASTING_SPELL.get(), Unit.INSTANCE);
                evoker.setIsCastingSpell(this.getSpell());
                SoundEvent prepareSound = this.getSpellPrepareSound();
                if (prepareSound != null)
                    evoker.m_5496_(prepareSound, 1.0F, 1.0F);
            }
        }
 
        @Override
        protected void m_6725_(ServerLevel pLevel, TavernVisitorEntity pOwner, long pGameTime) {
            if (pOwner instanceof TavernEvokerEntity evoker) {
                // With the default warmup of 20, the cast fires on the 20th tick after start.
                --this.warmup;
                if (this.warmup <= 0) {
                    this.performSpellCasting(pLevel, evoker);
                    evoker.m_5496_(evoker.getCastingSoundEvent(), 1.0F, 1.0F);
                    SoundEvent prepareSound = this.getSpellPrepareSound();
                    if (prepareSound != null)
                        evoker.m_5496_(prepareSound, 1.0F, 1.0F);
                
                    // The order matters: ACTIVE_SPELL must be stored before the next start check,
                    // so that this spell is refused and the other one is chosen. The cooldown then
                    // expires after getCooldown() ticks.
                    evoker.attackPatience();
                    evoker.m_6274_().m_21879_(MemoryModuleRegistry.ACTIVE_SPELL.get(), this.getSpell());
                    evoker.m_6274_().m_21882_(MemoryModuleRegistry.SPELL_COOLDOWN.get(), Unit.INSTANCE, this.getCooldown());
                }
            }
        }
 
        @Override
        protected void m_6732_(ServerLevel pLevel, TavernVisitorEntity pOwner, long pGameTime) {
            if(pOwner instanceof TavernEvokerEntity evoker){
                // This runs when warmup reaches 0 or the run time is exceeded. It clears the
                // casting flag and syncs NONE, so the particles stop and the next spell can start.
                evoker.m_6274_().m_21936_(MemoryModuleRegistry.IS_CASTING_SPELL.get());
                evoker.setIsCastingSpell(IllagerSpell.NONE);
            }
        }
 
        @Override
        protected boolean m_6737_(ServerLevel pLevel, TavernVisitorEntity pOwner, long pGameTime) {
            return this.warmup > 0;
        }
        
        @Override
        protected boolean m_6114_(ServerLevel pLevel, TavernVisitorEntity pOwner) {
            if(pOwner instanceof TavernEvokerEntity evoker){
                LivingEntity target = getAttackTarget(evoker);
                if (target != null && target.m_6084_()) {
                    // Any spell's cooldown blocks both spells, because they share the memory.
                    if (evoker.m_6274_().m_21874_(MemoryModuleRegistry.SPELL_COOLDOWN.get())) {
                        return false;
                    } else {
                        // Do not cast the same spell twice in a row
                        IllagerSpell last = evoker.m_6274_().m_21952_(MemoryModuleRegistry.ACTIVE_SPELL.get()).orElse(IllagerSpell.NONE);
                        // For example, after FANGS is cast and its 100-tick cooldown expires, only
                        // the summon spell passes this check.
                        return last != getSpell();
                    }
                } else {
                    return false;
                }
            }
            return false;
        }
 
        protected abstract void performSpellCasting(ServerLevel pLevel, TavernEvokerEntity pOwner);

        protected abstract IllagerSpell getSpell();
        protected abstract int getCooldown();
 
        protected int getWarmupTime() {
            return 20;
        }
 
        @Nullable
        abstract protected SoundEvent getSpellPrepareSound();
 
        private static LivingEntity getAttackTarget(LivingEntity pOwner) {
            return pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
        }
     }

    public static enum IllagerSpell {
        NONE(0, 0.0D, 0.0D, 0.0D),
        SUMMON_VEX(1, 0.7D, 0.7D, 0.8D),
        FANGS(2, 0.4D, 0.3D, 0.35D),
        WOLOLO(3, 0.7D, 0.5D, 0.2D),
        DISAPPEAR(4, 0.3D, 0.3D, 0.8D),
        BLINDNESS(5, 0.1D, 0.1D, 0.2D);
   
        /**
         * Ids are mapped by their position in values(); with the ZERO strategy, any out-of-range
         * id such as -1 or 9 returns NONE.
         */
        private static final IntFunction<IllagerSpell> BY_ID = ByIdMap.m_262839_((spell) -> {
           return spell.id;
        }, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        final int id;
        /**
         * Red, green and blue in that order, read by tick for the particle tint.
         */
        final double[] spellColor;
   
        private IllagerSpell(int pId, double pRed, double pGreen, double pBlue) {
           this.id = pId;
           this.spellColor = new double[]{pRed, pGreen, pBlue};
        }
   
        public static IllagerSpell byId(int pId) {
           return BY_ID.apply(pId);
        }
    }
}
