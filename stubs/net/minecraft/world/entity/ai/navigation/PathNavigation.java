// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;

public abstract class PathNavigation {
    private static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    protected final Mob mob;
    protected final Level level;
    private Path path;
    private double speed;
    private float maxVisitedNodesMultiplier = 1.0F;
    private boolean canFloat;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public void m_26529_(float multiplier) {
        this.maxVisitedNodesMultiplier = multiplier;
    }

    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    protected boolean isPassable(BlockState state) {
        return !state.m_280296_();
    }

    private boolean isWalkable(BlockPos pos) {
        return isPassable(level.m_8055_(pos)) && isPassable(level.m_8055_(pos.m_7494_())) && level.m_8055_(pos.m_7495_()).m_280296_();
    }

    // Weighted A* over walkable positions within the follow range; ends at the node closest to the target.
    public Path m_7864_(BlockPos target, int accuracy) {
        BlockPos start = mob.m_20183_();
        int range = (int) mob.m_21051_(Attributes.f_22277_).getValue() + 8;
        int budget = (int) (range * 16 * maxVisitedNodesMultiplier);
        Map<BlockPos, BlockPos> parent = new HashMap<>();
        Map<BlockPos, Integer> cost = new HashMap<>();
        PriorityQueue<int[]> open = new PriorityQueue<>((a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1], b[1]));
        List<BlockPos> seen = new ArrayList<>();
        cost.put(start, 0);
        seen.add(start);
        open.add(new int[]{0, 0, 0, 0});
        BlockPos best = start;
        int visited = 0;
        while (!open.isEmpty() && visited++ < budget) {
            int[] entry = open.poll();
            BlockPos pos = seen.get(entry[2]);
            if (entry[3] > cost.get(pos)) {
                visited--;
                continue;
            }
            if (pos.m_123333_(target) < best.m_123333_(target)) {
                best = pos;
            }
            if (pos.m_123333_(target) <= accuracy) {
                break;
            }
            int g = cost.get(pos) + 1;
            for (int[] step : STEPS) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos next = pos.m_7918_(step[0], dy, step[1]);
                    if (Math.abs(next.m_123341_() - start.m_123341_()) > range || Math.abs(next.m_123343_() - start.m_123343_()) > range
                            || Math.abs(next.m_123342_() - start.m_123342_()) > range || cost.getOrDefault(next, Integer.MAX_VALUE) <= g
                            || !isWalkable(next)) {
                        continue;
                    }
                    cost.put(next, g);
                    parent.put(next, pos);
                    seen.add(next);
                    int h = estimate(next, target);
                    open.add(new int[]{g + 2 * h, h, seen.size() - 1, g});
                }
            }
        }
        List<BlockPos> nodes = new ArrayList<>();
        for (BlockPos pos = best; !pos.equals(start); pos = parent.get(pos)) {
            nodes.add(pos);
        }
        Collections.reverse(nodes);
        // This search always returns a path, with no nodes when nothing nearer was found;
        // Minecraft's path search can return null instead.
        return new Path(nodes, best.m_123333_(target) <= accuracy);
    }

    private static int estimate(BlockPos pos, BlockPos target) {
        int flat = Math.abs(pos.m_123341_() - target.m_123341_()) + Math.abs(pos.m_123343_() - target.m_123343_());
        return Math.max(flat, Math.abs(pos.m_123342_() - target.m_123342_()));
    }

    public boolean moveTo(Path path, double speed) {
        this.path = path;
        this.speed = speed;
        // Accepts any non-null path; Minecraft's navigation also returns false for a path that is
        // already done or has no nodes.
        return path != null;
    }

    public boolean isDone() {
        return path == null || path.isDone();
    }

    public void stop() {
        path = null;
    }

    // Moves the mob along the path by its movement speed times the asked speed per tick.
    public void tick() {
        if (isDone() || mob.m_20159_()) {
            return;
        }
        // Minecraft's navigation does not move the mob itself but passes the next path point to
        // the mob's move control, whereas this stub steps along the nodes and computes the new
        // position itself.
        double step = mob.m_21051_(Attributes.f_22279_).getValue() * speed;
        double x = mob.m_20185_();
        double y = mob.m_20186_();
        double z = mob.m_20189_();
        while (step > 0 && !path.isDone()) {
            BlockPos node = path.getNextNode();
            double dx = node.m_123341_() + 0.5 - x;
            double dz = node.m_123343_() + 0.5 - z;
            double dist = Math.sqrt(dx * dx + dz * dz);
            y = node.m_123342_();
            if (dist > 1.0E-4) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                mob.m_146922_(yaw);
                mob.m_5616_(yaw);
            }
            if (dist <= step) {
                x += dx;
                z += dz;
                step -= dist;
                path.advance();
            } else {
                x += dx / dist * step;
                z += dz / dist * step;
                step = 0;
            }
        }
        mob.m_6034_(x, y, z);
    }
}
