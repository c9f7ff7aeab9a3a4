// Stand-in for Minecraft's Path.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Path {
    private final List<BlockPos> nodes;
    private final boolean reached;
    private int next;

    public Path(List<BlockPos> nodes, boolean reached) {
        this.nodes = nodes;
        this.reached = reached;
    }

    public boolean m_77403_() {
        return reached;
    }

    public BlockPos getNextNode() {
        return nodes.get(next);
    }

    public void advance() {
        next++;
    }

    public boolean isDone() {
        return next >= nodes.size();
    }
}
