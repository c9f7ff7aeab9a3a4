// Stand-in for Minecraft's Weight.
package net.minecraft.util.random;

public final class Weight {
    private final int value;

    private Weight(int value) {
        this.value = value;
    }

    /**
     * Any value is accepted here, negative ones included, whereas Minecraft's Weight rejects a
     * negative weight with an exception.
     */
    public static Weight m_146282_(int value) {
        return new Weight(value);
    }

    public int asInt() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
