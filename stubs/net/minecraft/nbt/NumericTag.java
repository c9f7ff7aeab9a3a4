// Stand-in for Minecraft's NumericTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    public int m_7047_() {
        return getAsNumber().intValue();
    }

    public long m_7046_() {
        return getAsNumber().longValue();
    }

    public byte m_7063_() {
        return getAsNumber().byteValue();
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return getAsNumber().toString();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }

    @Override
    public String toString() {
        return m_7916_() + switch (m_7060_()) {
            case 1 -> "b";
            case 4 -> "L";
            case 6 -> "d";
            default -> "";
        };
    }
}
