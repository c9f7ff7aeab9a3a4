// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = m_83048_(0, 0, 0, 1, 1, 1);

    private Shapes() {
    }

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Inverted bounds give the empty shape here; Minecraft's box throws an
        // IllegalArgumentException when a min exceeds its max.
        return x1 < x2 && y1 < y2 && z1 < z2 ? new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2))) : EMPTY;
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        // The union only concatenates box lists and keeps overlaps and duplicates, whereas
        // Minecraft merges the shapes into one voxel grid.
        List<AABB> boxes = new ArrayList<>(a.toAabbs());
        boxes.addAll(b.toAabbs());
        return new VoxelShape(boxes);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        for (VoxelShape other : others) {
            first = m_83110_(first, other);
        }
        return first;
    }

    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        List<AABB> all = m_83110_(a, b).toAabbs();
        double[] xs = cuts(all, 0);
        double[] ys = cuts(all, 1);
        double[] zs = cuts(all, 2);
        List<AABB> out = new ArrayList<>();
        for (int i = 0; i < xs.length - 1; i++) {
            for (int j = 0; j < ys.length - 1; j++) {
                int start = -1;
                for (int k = 0; k < zs.length; k++) {
                    double x = (xs[i] + xs[i + 1]) / 2;
                    double y = (ys[j] + ys[j + 1]) / 2;
                    boolean in = k < zs.length - 1 && op.apply(covers(a, x, y, (zs[k] + zs[k + 1]) / 2), covers(b, x, y, (zs[k] + zs[k + 1]) / 2));
                    if (in && start < 0) {
                        start = k;
                    } else if (!in && start >= 0) {
                        out.add(new AABB(xs[i], ys[j], zs[start], xs[i + 1], ys[j + 1], zs[k]));
                        start = -1;
                    }
                }
            }
        }
        return new VoxelShape(out);
    }

    private static boolean covers(VoxelShape shape, double x, double y, double z) {
        for (AABB box : shape.toAabbs()) {
            if (box.contains(x, y, z)) {
                return true;
            }
        }
        return false;
    }

    private static double[] cuts(List<AABB> boxes, int axis) {
        TreeSet<Double> cuts = new TreeSet<>();
        for (AABB b : boxes) {
            cuts.add(axis == 0 ? b.f_82288_ : axis == 1 ? b.f_82289_ : b.f_82290_);
            cuts.add(axis == 0 ? b.f_82291_ : axis == 1 ? b.f_82292_ : b.f_82293_);
        }
        return cuts.stream().mapToDouble(Double::doubleValue).toArray();
    }
}
