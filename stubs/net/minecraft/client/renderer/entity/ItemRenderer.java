// Stand-in for Minecraft's ItemRenderer: records each item drawn with its pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose) {}

    public final List<Rendered> rendered = new ArrayList<>();

    /**
     * Draws nothing: it records each non-empty stack with a copy of the pose and ignores buffers,
     * level and seed.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        if (!stack.m_41619_()) {
            rendered.add(new Rendered(stack, context, light, overlay, new Matrix4f(poseStack.pose())));
        }
    }
}
