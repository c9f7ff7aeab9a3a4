/*
 * Throws a potion at the entity held in the MemoryModuleType.f_26372_ memory: m_6114_ gates each
 * attempt on a cooldown and a distance check, m_6735_ fires one throw and resets the cooldown, and
 * selectPotion chooses the potion from the target's effects and m_21223_ value.
 */
package alrira.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

import alrira.entity.TavernVisitorEntity;

public class TavernWitchThrowPotionBehavior extends Behavior<TavernVisitorEntity> {
  private static final int COOLDOWN_TICKS = 40;
  /**
   * Counts down only inside m_6114_, so a throw is followed by COOLDOWN_TICKS (40) failed start
   * checks before the next one can pass.
   */
  private int cooldown = 0;

  public TavernWitchThrowPotionBehavior() {
    super(Map.of(
            MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT
    ));
  }

  @Override
  protected boolean m_6114_(ServerLevel pLevel, TavernVisitorEntity pOwner) {
    // Returning here consumes one cooldown step without reading the target memory.
    if (cooldown > 0) {
      cooldown--;
      return false;
    }

    LivingEntity target = pOwner.m_6274_()
            .m_21952_(MemoryModuleType.f_26372_)
            .orElse(null);

    // Starts only while m_20280_ to the target is at most 100.
    return target != null && (pOwner.m_20280_(target) <= 100);
  }

  @Override
  protected void m_6735_(ServerLevel pLevel, TavernVisitorEntity witch, long pGameTime) {
    LivingEntity target = witch.m_6274_()
            .m_21952_(MemoryModuleType.f_26372_)
            .orElse(null);

    if (target == null) return;

    throwPotion(pLevel, witch, target);
    cooldown = COOLDOWN_TICKS;
  }

  private void throwPotion(ServerLevel level, LivingEntity witch, LivingEntity target) {
    ThrownPotion potion = new ThrownPotion(level, witch);

    Potion potionType = selectPotion(target);

    // Apply selected potion to the ItemStack
    ItemStack stack = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potionType);
    potion.m_37446_(stack);

    double dx = target.m_20185_() - witch.m_20185_();
    double dz = target.m_20189_() - witch.m_20189_();
    // Aims 1.1 below the value from the target's m_20188_, measured from the potion's own height.
    double dy = target.m_20188_() - 1.1 - potion.m_20186_();
    double horizontalDist = Math.sqrt(dx * dx + dz * dz);
    // Adds 0.2 per block of horizontal distance to arc the throw; with dx 3 and dz 4,
    // horizontalDist is 5 and dy gains 1.0.
    potion.m_6686_(dx, dy + horizontalDist * 0.2, dz, 0.75f, 8.0f);

    level.m_7967_(potion);
  }


  private Potion selectPotion(LivingEntity target) {
    // Checks run in order: a target that has f_19614_, or has m_21223_ of 8 or less, such as 6,
    // falls through to the next check.
    if (!target.m_21023_(MobEffects.f_19614_) && target.m_21223_() > 8) {
      return Potions.f_43586_;
    }

    if (!target.m_21023_(MobEffects.f_19613_)) {
      return Potions.f_43593_;
    }

    return Potions.f_43582_;
  }
}
