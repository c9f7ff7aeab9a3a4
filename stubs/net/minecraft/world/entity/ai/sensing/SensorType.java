// Stand-in for Minecraft's SensorType.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;

public class SensorType<U extends Sensor<?>> {
    public static final SensorType<NearestLivingEntitySensor<LivingEntity>> f_26811_ = new SensorType<>(NearestLivingEntitySensor::new);
    public static final SensorType<PlayerSensor> f_26812_ = new SensorType<>(PlayerSensor::new);
    public static final SensorType<HurtBySensor> f_26814_ = new SensorType<>(HurtBySensor::new);

    private final Supplier<U> factory;

    private SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U create() {
        return factory.get();
    }
}
