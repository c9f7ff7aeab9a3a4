/*
 * Drives a TavernCreeperEntity's swell direction from its remembered target: 1 to swell, -1
 * otherwise. It continues unconditionally and has no memory requirements, so the surrounding
 * activity decides when it runs.
 */
package alrira.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import alrira.TavernMod;
import alrira.entity.TavernCreeperEntity;
import alrira.entity.TavernVisitorEntity;

public class TavernCreeperExplodeBehavior extends Behavior<TavernVisitorEntity> {

    public TavernCreeperExplodeBehavior() {
        super(Map.of());
    }
    @Override
    protected boolean m_6737_(ServerLevel level, TavernVisitorEntity entity, long gameTime) {
        return true;
    }

    @Override
    public void m_6725_(ServerLevel level, TavernVisitorEntity entity, long gameTime) {
        LivingEntity target = getAttackTarget(entity);
        TavernMod.LOGGER.debug("TARGET:{}",target);
        if (entity instanceof TavernCreeperEntity creeper) {
            // Swelling needs a target, an m_20280_ value of at most 49 (7*7) and a passing
            // m_148306_ check; a value of 50, for example, gives -1.
            if (target == null) {
                creeper.setSwellDir(-1);
            } else if (creeper.m_20280_(target) > 7 * 7) {
                creeper.setSwellDir(-1);
            } else if (!creeper.m_21574_().m_148306_(target)) {
                creeper.setSwellDir(-1);
            } else {
                creeper.setSwellDir(1);
            }
        }

    }

    private static LivingEntity getAttackTarget(LivingEntity entity) {
        // orElse(null) lets a missing target reach the null branch instead of throwing.
        return entity.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
    }
}
