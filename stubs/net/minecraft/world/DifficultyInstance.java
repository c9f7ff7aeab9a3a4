// Stand-in for Minecraft's DifficultyInstance: difficulty rising over the first days of the level.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty difficulty, long dayTime) {
        float days = Math.max(0, Math.min(1, (dayTime - 72000) / 1440000f));
        effectiveDifficulty = difficulty.m_19028_() * (0.75f + 0.25f * days);
    }

    public float m_19057_() {
        return Math.max(0, Math.min(1, (effectiveDifficulty - 2) / 2));
    }
}
