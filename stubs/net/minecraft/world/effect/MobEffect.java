// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    private final boolean harmful;
    private final boolean instant;

    public MobEffect(String name, boolean harmful, boolean instant) {
        this.name = name;
        this.harmful = harmful;
        this.instant = instant;
    }

    public boolean isHarmful() {
        return harmful;
    }

    public boolean isInstant() {
        return instant;
    }

    @Override
    public String toString() {
        return name;
    }
}
