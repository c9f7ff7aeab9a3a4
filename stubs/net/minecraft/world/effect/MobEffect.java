// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    private final boolean instant;

    public MobEffect(String name, boolean instant) {
        this.name = name;
        this.instant = instant;
    }

    public boolean isInstant() {
        return instant;
    }

    @Override
    public String toString() {
        return name;
    }
}
