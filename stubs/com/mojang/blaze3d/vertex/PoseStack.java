// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import org.joml.AxisAngle4f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public final List<String> calls = new ArrayList<>();
    /**
     * Each entry is one matrix; Minecraft's PoseStack also keeps a normal matrix per entry, which
     * scale and rotate update.
     */
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public Matrix4f pose() {
        return poses.peekLast();
    }

    public void m_85836_() {
        poses.addLast(new Matrix4f(pose()));
        calls.add("push");
    }

    public void m_85849_() {
        poses.removeLast();
        calls.add("pop");
    }

    public void m_85837_(double x, double y, double z) {
        pose().translate((float) x, (float) y, (float) z);
        record("translate", x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        pose().scale(x, y, z);
        record("scale", x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        pose().rotate(rotation);
        AxisAngle4f a = new AxisAngle4f(rotation);
        record("rotate", Math.toDegrees(a.angle), a.x, a.y, a.z);
    }

    private void record(String op, double... args) {
        StringBuilder s = new StringBuilder(op);
        for (double d : args) {
            s.append(String.format(Locale.ROOT, " %.3f", d));
        }
        calls.add(s.toString());
    }
}
