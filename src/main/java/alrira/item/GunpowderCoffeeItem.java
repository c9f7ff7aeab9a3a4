/*
 * Drinkable item that counts a player's cups in a row in the player's persistent data. The count
 * restarts once the gap since the last cup exceeds CAFFEINE_PERIOD on the m_46467_ clock. Every
 * cup applies two timed effects, the third in a streak plays a sound, and the fourth causes an
 * explosion at the player, deals damage and clears the count. The state lives on the player, not
 * the stack.
 */
package alrira.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

//炸药咖啡
public class GunpowderCoffeeItem extends Item {

    private static final String NBT_COFFEE_COUNT_KEY = "TavernMod_CoffeeCount";
    private static final String NBT_LAST_COFFEE_TIME_KEY = "TavernMod_LastCoffeeTime";
    /**
     * This is the allowed gap between cups. A gap of exactly 900 keeps the streak, and 901
     * restarts it.
     */
    private static final int CAFFEINE_PERIOD = 900;

    public GunpowderCoffeeItem(Properties properties) {
        super(properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(3) // 饥饿值
                .m_38758_(0.5F) // 饱和度修饰符
                .m_38765_() // 始终可以饮用
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The parent result is taken first and returned unchanged, so the counter logic below only
        // adds side effects.
        ItemStack resultStack = super.m_5922_(stack, level, entity);

        // Only runs when f_46443_ is false and the drinker is a ServerPlayer, so any other entity
        // gets just the parent behaviour.
        if (!level.f_46443_ && entity instanceof ServerPlayer player) {
            long currentTimestamp = level.m_46467_();
            int previousCoffee = player.getPersistentData().m_128451_(NBT_COFFEE_COUNT_KEY);
            long lastCoffeeTime = player.getPersistentData().m_128454_(NBT_LAST_COFFEE_TIME_KEY);

            // 超过时间间隔时，重置计数
            if (currentTimestamp - lastCoffeeTime > CAFFEINE_PERIOD) {
                // Example: last cup at 1000 and this one at 1901 gives a gap of 901, which is over
                // 900, so this cup counts as the first.
                previousCoffee = 0;
            }

            previousCoffee++; // 增加当前摄入量
            // ---- 增加效果 ----持续60秒
            if(previousCoffee >= 1){
                // The count is at least 1 after the increment, so every cup, the fourth included,
                // reapplies both effects for 1200 ticks at amplifier 0.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 1200, 0));
            }
            if(previousCoffee == 3){
                level.m_5594_(null, player.m_20097_(), SoundEvents.f_11837_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            // ---- 第四杯触发其他效果 ----
            if(previousCoffee >= 4){
                // 触发强力炸药爆炸
                level.m_255391_(
                        null, // 爆炸源，null表示无源
                        player.m_20185_() + 0.5,
                        player.m_20186_() + 0.5,
                        player.m_20189_() + 0.5,
                        4.0F, // 爆炸威力
                        false, // 不产生火焰
                        Level.ExplosionInteraction.NONE // 不破坏方块
                );

                // Reached only on the fourth cup of a streak, for example cups at 0, 500, 1200 and
                // 1900. It follows the explosion offset 0.5 on each axis, deals 8.0 damage, then
                // the count drops to 0 so the next cup starts fresh.
                player.m_6469_(level.m_269111_().m_269264_(), 8.0F);

                // 重置计数
                previousCoffee = 0;
            }

            // The count is written after the reset, so a finished streak is stored as 0. The time
            // is saved on every cup, so the window runs from the latest cup.
            player.getPersistentData().m_128405_(NBT_COFFEE_COUNT_KEY, previousCoffee);
            player.getPersistentData().m_128356_(NBT_LAST_COFFEE_TIME_KEY, currentTimestamp);
        }

        return resultStack;
    }

    // 饮用时长
    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    // 饮用动画
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
