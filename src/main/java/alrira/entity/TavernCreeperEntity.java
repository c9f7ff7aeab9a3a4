/*
 * A tavern visitor that can swell up and explode. The constructor registers four loot pools,
 * extraAcceptsItem takes two loved items, and an explode behaviour is added to its fight
 * behaviours. The swell direction and the powered flag live in synced entity data, while the swell
 * counters are plain fields advanced on each update. Once the swell reaches MAX_SWELL, explode
 * runs while the level's f_46443_ flag is false and removes the creeper. Only the powered flag is
 * saved, under "powered"; it doubles the explosion radius. getSwelling gives renderers an
 * interpolated fraction of the full swell.
 */
package alrira.entity;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import alrira.data.ServingResult;
import alrira.entity.ai.behavior.TavernCreeperExplodeBehavior;
import alrira.init.ItemRegistry;

public class TavernCreeperEntity extends TavernVisitorEntity implements PowerableMob {

    /**
     * Synced, so the value set through setSwellDir reaches both sides. It starts at -1, which
     * keeps the swell shrinking toward 0 until something sets a positive direction.
     */
    private static final EntityDataAccessor<Integer> DATA_SWELL_DIR = SynchedEntityData.m_135353_(TavernCreeperEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Starts false. It is read by m_7090_ and kept across saves under "powered".
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(TavernCreeperEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Swell count at which the creeper explodes. getSwelling divides by MAX_SWELL - 2 = 28, so its
     * result can pass 1: at swell 30 it gives 30 / 28 ≈ 1.07.
     */
    private static final int MAX_SWELL = 30;

    /**
     * Holds the swell from before the latest update, so getSwelling can interpolate between two
     * steps.
     */
    private int oldSwell;
    /**
     * Never below 0 and never above MAX_SWELL. It is not saved: m_7380_ writes only the powered
     * flag, so a loaded creeper starts unswollen.
     */
    private int swell;

    public TavernCreeperEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);

        // Each pool is paired with an IntRange built from a single number (0, 2, 3 and 5). The
        // first pool drops one Items.f_42403_ with no count function. The others set a uniform
        // count, such as 1 to 3, through SetItemCountFunction.
        this.addPool(IntRange.m_165009_(0), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42403_)));
        this.addPool(IntRange.m_165026_(2), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42403_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F)))));
        this.addPool(IntRange.m_165026_(3), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42613_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F)))));
        this.addPool(IntRange.m_165026_(5), LootPool.m_79043_().m_79076_(LootItem.m_79579_(Items.f_42616_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F)))));
    }

    @Override
    protected void m_8097_() {
        // The parent's data is defined first, then both accessors get their defaults: -1 for the
        // swell direction and false for powered.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SWELL_DIR, -1);
        this.f_19804_.m_135372_(DATA_IS_POWERED, false);
    }

    // The Hissers crave gunpowder coffee and sand cake
    @Override
    public Optional<ServingResult> extraAcceptsItem(ItemStack stack) {
        // Gunpowder coffee is paired with 3 and sand cake with 2. Any other stack gives an empty
        // Optional.
        if (stack.m_150930_(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get())) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 3));
        }
        if (stack.m_150930_(ItemRegistry.SAND_CAKE_ITEM.get())) {
            return Optional.of(new ServingResult(1, PATIENCE_LOVED_ITEM, 2));
        }
        return Optional.empty();
    }

    @Override
    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraFightBehavior() {
        // A single extra fight behaviour, paired with 0, which calls setSwellDir and so drives the
        // swelling in the update below.
        return List.of(Pair.of(0, new TavernCreeperExplodeBehavior()));
    }

    public void setSwellDir(int swellDir) {
        // A positive value grows the swell by that much on each update, and a negative one shrinks
        // it toward 0.
        this.f_19804_.m_135381_(DATA_SWELL_DIR, swellDir);
    }

    public float getSwelling(float partialTicks) {
        // Interpolates between the last two swell values and scales by MAX_SWELL - 2. Example:
        // oldSwell 10, swell 11 and partialTicks 0.5 give 10.5 / 28 = 0.375. An idle creeper
        // returns 0.
        return (this.oldSwell + (this.swell - this.oldSwell) * partialTicks) / (MAX_SWELL - 2);
    }

    @Override
    public boolean m_7090_() {
        // Reads the synced flag, so a powered creeper loaded from a tag reports true on both
        // sides.
        return this.f_19804_.m_135370_(DATA_IS_POWERED);
    }

    @Override
    public void m_8119_() {
        // Swell only changes while m_6084_ is true. oldSwell is copied before the change so
        // interpolation spans exactly this step.
        if (this.m_6084_()) {
            this.oldSwell = this.swell;
            int swellDir = this.f_19804_.m_135370_(DATA_SWELL_DIR);
            // The sound plays once, at the moment a positive direction starts the swell from 0,
            // and not again while it keeps rising.
            if (swellDir > 0 && this.swell == 0) {
                this.m_5496_(SoundEvents.f_11837_, 1.0F, 0.5F);
            }
            // Clamped at 0, so a creeper at 0 with direction -1 stays at 0. Example: at swell 29
            // with direction 1 the swell reaches 30, is pinned to MAX_SWELL, and explode is
            // called.
            this.swell = Math.max(0, this.swell + swellDir);
            if (this.swell >= MAX_SWELL) {
                this.swell = MAX_SWELL;
                explode();
            }
        }
        // The parent update runs after the swell logic, so it already sees this step's swell.
        super.m_8119_();
    }

    private void explode() {
        // The explosion and the removal happen only while f_46443_ is false. Otherwise the swell
        // just stays pinned at MAX_SWELL, and explode is tried again on each later update.
        if (!this.m_9236_().f_46443_) {
            // Radius 6 when powered and 3 otherwise. It is passed with false and the MOB
            // interaction, and then the creeper removes itself.
            float radius = this.m_7090_() ? 6.0F : 3.0F;
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), radius, false, Level.ExplosionInteraction.MOB);
            this.m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the powered flag is stored. Swell state is rebuilt from zero on load.
        tag.m_128379_("powered", this.m_7090_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Writes the stored flag back into synced data. ClientTest sets this key to true before
        // loading to get a powered creeper.
        this.f_19804_.m_135381_(DATA_IS_POWERED, tag.m_128471_("powered"));
    }
}
