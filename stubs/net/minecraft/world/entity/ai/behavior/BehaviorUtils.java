// Stand-in for Minecraft's BehaviorUtils.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.phys.Vec3;

public final class BehaviorUtils {
    private static final double MELEE_REACH_SQR = 4.0;
    private static final int PROJECTILE_RANGE = 15;

    private BehaviorUtils() {
    }

    public static void m_22617_(LivingEntity entity, BlockPos pos, float speed, int closeEnough) {
        Brain<?> brain = entity.m_6274_();
        brain.m_21879_(MemoryModuleType.f_26371_, new BlockPosTracker(pos));
        brain.m_21879_(MemoryModuleType.f_26370_, new WalkTarget(new BlockPosTracker(pos), speed, closeEnough));
    }

    // Drops the stack from the entity's eyes, moving toward the position.
    public static void m_22613_(LivingEntity entity, ItemStack stack, Vec3 target) {
        ItemEntity item = new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20188_() - 0.3, entity.m_20189_(), stack);
        Vec3 motion = target.m_82546_(entity.m_20182_()).normalize().scale(0.3);
        item.setDeltaMovement(motion);
        entity.m_9236_().m_7967_(item);
    }

    public static boolean m_22667_(LivingEntity entity, LivingEntity target) {
        return entity.m_6274_().m_21952_(MemoryModuleType.f_148205_).filter(visible -> visible.contains(target)).isPresent();
    }

    public static boolean m_22632_(Mob mob, LivingEntity target, int cooldown) {
        if (mob.m_21093_(stack -> stack.m_41720_() instanceof ProjectileWeaponItem)) {
            double range = PROJECTILE_RANGE - cooldown;
            return mob.m_20280_(target) <= range * range;
        }
        return isWithinMeleeRange(mob, target);
    }

    static boolean isWithinMeleeRange(Mob mob, LivingEntity target) {
        // Reach is a fixed two blocks (squared distance 4) here, whereas Minecraft works out melee
        // reach from the widths of both entities.
        return mob.m_20280_(target) <= MELEE_REACH_SQR;
    }
}
