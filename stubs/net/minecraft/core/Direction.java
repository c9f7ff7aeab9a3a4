// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    /**
     * DOWN and UP give 0 from m_122435_ in this stub, where Minecraft's yaw lookup gives 270 for
     * them.
     */
    DOWN(0, -1, 0, 0), UP(0, 1, 0, 0), NORTH(0, 0, -1, 180), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 90), EAST(1, 0, 0, 270);

    public final int stepX;
    public final int stepY;
    public final int stepZ;
    private final float yRot;

    Direction(int stepX, int stepY, int stepZ, float yRot) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.yRot = yRot;
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    public float m_122435_() {
        return yRot;
    }

    public static Direction fromYRot(double yRot) {
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }

    public enum Axis {
        X, Y, Z
    }
}
