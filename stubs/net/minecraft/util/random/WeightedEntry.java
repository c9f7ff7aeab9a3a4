// Stand-in for Minecraft's WeightedEntry.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight m_142631_();
}
