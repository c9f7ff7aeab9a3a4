// Stand-in for Minecraft's BooleanOp.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    /**
     * Only two of vanilla's sixteen boolean operators are defined here.
     */
    BooleanOp f_82685_ = (a, b) -> a && !b;
    BooleanOp OR = (a, b) -> a || b;

    boolean apply(boolean first, boolean second);
}
