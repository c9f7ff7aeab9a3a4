/*
 * Drinkable item whose effects come from its food properties. Each drink grants two effects for
 * 400 ticks at amplifier 0, and the use time is fixed at 32.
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

public class HotChocolateItem extends Item {

    public HotChocolateItem(Properties properties) {
        // Each effect is passed as a supplier, so a new MobEffectInstance is created every time
        // the supplier is called. The chance of 1.0f means neither effect is ever skipped.
        super(properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(3) // 饥饿值
                .m_38758_(0.5F) // 饱和度修饰符
                .m_38765_() // 始终可以饮用
                .effect(
                        ()-> new MobEffectInstance(MobEffects.f_19621_, 400, 0), 1.0f // 持续时间是20秒
                )
                .effect(
                        ()-> new MobEffectInstance(MobEffects.f_19605_, 400, 0), 1.0f // 持续时间是20秒
                )
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack resultStack = super.m_5922_(stack, level, entity);

        if (!level.f_46443_ && entity instanceof ServerPlayer player) {

        }

        return resultStack;
    }

    // 饮用时长
    @Override
    public int m_8105_(ItemStack stack) {
        // The same for every stack, which matches GunpowderCoffeeItem and is longer than the 20
        // used by HerbLiquorItem.
        return 32;
    }

    // 饮用动画
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
