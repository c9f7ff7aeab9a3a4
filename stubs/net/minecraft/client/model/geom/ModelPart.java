// Stand-in for Minecraft's ModelPart: a named part with a pose, drawn as a record into the buffer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    public final String name;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, Map<String, ModelPart> children) {
        this.name = name;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /**
     * Each visible part, leaf or not, is recorded by name through addPart rather than drawn as
     * cubes, whereas Minecraft skips a part that has no cubes and no children.
     */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (f_104207_) {
            poseStack.m_85836_();
            translateAndRotate(poseStack);
            consumer.addPart(name, poseStack.pose(), light, overlay, red, green, blue, alpha);
            for (ModelPart child : children.values()) {
                child.render(poseStack, consumer, light, overlay, red, green, blue, alpha);
            }
            poseStack.m_85849_();
        }
    }
}
