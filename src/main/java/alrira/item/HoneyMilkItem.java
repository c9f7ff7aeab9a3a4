/*
 * Defines a drink whose two effects are attached through the food builder, each at probability
 * 1.0. m_5922_ only adds a call to m_146917_ with 0 on any Player after the superclass call.
 * Unlike the alcoholic drinks, it makes no f_46443_ check and touches no persistent data.
 */
package alrira.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class HoneyMilkItem extends Item {

    public HoneyMilkItem(Properties properties) {
        // This differs from HotMilkItem only in the first effect's amplifier, which is 1 here and
        // 0 there.
        super(properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(3) // 饥饿值
                .m_38758_(0.5F) // 饱和度修饰符
                .m_38765_() // 始终可以饮用
                .effect(
                        ()-> new MobEffectInstance(MobEffects.f_19605_, 100, 1), 1.0f // 持续时间是5秒
                )
                .effect(
                        ()-> new MobEffectInstance(MobEffects.f_19607_, 300, 0), 1.0f // 持续时间是15秒
                )
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack resultStack = super.m_5922_(stack, level, entity);

        // This matches any Player, not only ServerPlayer, and it runs without a side check, so it
        // runs wherever m_5922_ is called.
        if(entity instanceof Player player){
            player.m_146917_(0);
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
