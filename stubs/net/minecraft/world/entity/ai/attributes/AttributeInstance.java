// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    /**
     * Returns the base value alone. Minecraft's AttributeInstance also applies its modifiers and
     * clamps the result to the attribute's range.
     */
    public double getValue() {
        return baseValue;
    }
}
