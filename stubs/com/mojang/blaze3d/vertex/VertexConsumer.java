// Stand-in for Mojang's VertexConsumer: records the model parts drawn into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/**
 * Unlike Minecraft's VertexConsumer, a vertex-writing interface, this class only records parts.
 */
public class VertexConsumer {
    public record Part(String name, Matrix4f pose, int light, int overlay, float red, float green, float blue, float alpha) {}

    public final List<Part> parts = new ArrayList<>();

    public void addPart(String name, Matrix4f pose, int light, int overlay, float red, float green, float blue, float alpha) {
        parts.add(new Part(name, new Matrix4f(pose), light, overlay, red, green, blue, alpha));
    }
}
