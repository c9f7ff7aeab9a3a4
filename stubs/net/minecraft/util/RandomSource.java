// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public double m_188500_() {
                return random.nextDouble();
            }

            public float m_188501_() {
                return random.nextFloat();
            }

            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            public int nextInt() {
                return random.nextInt();
            }

            public boolean nextBoolean() {
                return random.nextBoolean();
            }
        };
    }

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    int nextInt();

    boolean nextBoolean();
}
