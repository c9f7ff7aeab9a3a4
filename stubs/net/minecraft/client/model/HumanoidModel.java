// Stand-in for Minecraft's HumanoidModel: head, body, arms and legs swinging as it walks.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head");
        hat = root.m_171324_("hat");
        body = root.m_171324_("body");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
        parts = List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        hat.copyFrom(head);
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        rightArm.f_104203_ = swing;
        leftArm.f_104203_ = -swing;
        rightLeg.f_104203_ = -1.4F * swing;
        leftLeg.f_104203_ = 1.4F * swing;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        for (ModelPart part : parts) {
            part.render(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
    }

    @Override
    public void copyPropertiesTo(EntityModel<T> other) {
        if (other instanceof HumanoidModel<T> model) {
            for (int i = 0; i < parts.size(); i++) {
                model.parts.get(i).copyFrom(parts.get(i));
            }
        }
    }

    public void showOnly(EquipmentSlot slot) {
        head.f_104207_ = hat.f_104207_ = slot == EquipmentSlot.HEAD;
        body.f_104207_ = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
        rightArm.f_104207_ = leftArm.f_104207_ = slot == EquipmentSlot.CHEST;
        rightLeg.f_104207_ = leftLeg.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
    }
}
