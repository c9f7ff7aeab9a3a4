/*
 * Holds five shared FoodProperties constants. Each is built once when the class initialises and is
 * reused by every item that references it.
 */
package alrira.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

/**
 * ROAST_BEEF_ITEM and BACON_ITEM use identical values. LAVA_CHICKEN_ITEM and MONSTER_CAKE_ITEM add
 * effects through suppliers with chance 1.0f, and the first effect of MONSTER_CAKE_ITEM is
 * amplifier 1 for 80 ticks. SAND_CAKE_ITEM has no effects.
 */
public class ModFoods {
    // 烤牛肉
    public static final FoodProperties ROAST_BEEF_ITEM = new FoodProperties.Builder()
            .m_38760_(8) // 回复饥饿值
            .m_38757_() // 视为肉类
            .m_38758_(1.0F) // 饱和度修改器
            .m_38767_(); // 构建 FoodProperties 对象

    // 培根
    public static final FoodProperties BACON_ITEM = new FoodProperties.Builder()
            .m_38760_(8)
            .m_38757_()
            .m_38758_(1.0F)
            .m_38767_();

    // 岩浆鸡
    public static final FoodProperties LAVA_CHICKEN_ITEM = new FoodProperties.Builder()
            .m_38760_(8)
            .m_38757_()
            .m_38758_(1.2F)
            .effect(()-> new MobEffectInstance(MobEffects.f_19607_, 600, 0), 1.0f )
            .m_38767_();

    // 怪物蛋糕
    public static final FoodProperties MONSTER_CAKE_ITEM = new FoodProperties.Builder()
            .m_38760_(8)
            .m_38758_(0.6F)
            .effect(()-> new MobEffectInstance(MobEffects.f_19605_, 80, 1), 1.0f )
            .effect(()-> new MobEffectInstance(MobEffects.f_19614_, 100, 0), 1.0f )
            .m_38767_();

    //沙蛋糕
    public static final FoodProperties SAND_CAKE_ITEM = new FoodProperties.Builder()
            .m_38760_(10)
            .m_38758_(0.7F)
            .m_38767_();

}
