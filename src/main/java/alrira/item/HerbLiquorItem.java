/*
 * Drinkable item that keeps a per-player cup count in persistent data and restarts it when more
 * than INTOXICATION_PERIOD passes between cups. It then layers timed effects by that count. The
 * count only restarts on a long gap, never after a threshold.
 */
package alrira.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class HerbLiquorItem extends Item {


    private static final String NBT_ALC_COUNT_KEY = "TavernMod_AlcCount";
    private static final String NBT_LAST_DRINK_TIME_KEY = "TavernMod_LastAlcTime";
    private static final int INTOXICATION_PERIOD = 2400; // 2分钟 = 2400游戏刻

    public HerbLiquorItem(Properties properties) {
        super(properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(2) // 饥饿值
                .m_38758_(0.5F) // 饱和度修饰符
                .m_38765_() // 始终可以饮用
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack resultStack = super.m_5922_(stack, level, entity);

        if (!level.f_46443_ && entity instanceof ServerPlayer player) {
            long currentTimestamp = level.m_46467_();
            int previousAlc = player.getPersistentData().m_128451_(NBT_ALC_COUNT_KEY);
            long lastDrinkTime = player.getPersistentData().m_128454_(NBT_LAST_DRINK_TIME_KEY);

            // 超过时间间隔时，重置计数
            if (currentTimestamp - lastDrinkTime > INTOXICATION_PERIOD) {
                // Example: cups at 0, 2000 and 4000 give counts 1, 2 and 3, since each gap is at
                // most 2400. A cup at 6401 has a gap of 2401 and counts as 1 again.
                previousAlc = 0;
            }

            previousAlc++; // 增加当前摄入量
            // Saved before the effects are applied. The count has no upper bound, so every cup
            // from the third on within the window gets all tiers.
            player.getPersistentData().m_128405_(NBT_ALC_COUNT_KEY, previousAlc);
            player.getPersistentData().m_128356_(NBT_LAST_DRINK_TIME_KEY, currentTimestamp);

            // The tiers add up. Cup one gives an effect for 900 ticks at amplifier 2, cup two adds
            // two more, and cup three and later add one for 300 ticks.
            if(previousAlc >= 1){
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 900, 2));
            }
            if(previousAlc >= 2){
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 600, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 1200, 0));
            }
            if(previousAlc >= 3){
                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 300, 0));
            }
        }

        return resultStack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 20;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
