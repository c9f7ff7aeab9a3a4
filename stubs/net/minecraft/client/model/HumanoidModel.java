// Stand-in for Minecraft's HumanoidModel: head, arms and legs swinging as it walks.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Minecraft's HumanoidModel extends AgeableListModel, not HierarchicalModel.
 */
public class HumanoidModel<T extends LivingEntity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart hat;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        head = root.m_171324_("head");
        hat = root.m_171324_("hat");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = hat.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        head.f_104203_ = hat.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        rightArm.f_104203_ = swing;
        leftArm.f_104203_ = -swing;
        rightLeg.f_104203_ = -1.4F * swing;
        leftLeg.f_104203_ = 1.4F * swing;
    }
}
