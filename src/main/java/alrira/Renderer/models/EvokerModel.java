/*
 * Poses an illager model each frame from the entity's head angles, walk cycle and casting state.
 * The constructor looks up every part once by child name. On each frame the casting state picks
 * the arm parts in use: the single crossed-arms part when idle, the two separate arms while
 * casting.
 */
package alrira.Renderer.models;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

import alrira.entity.TavernEvokerEntity;

// an illager: arms crossed, raised to both sides while casting a spell
public class EvokerModel<T extends TavernEvokerEntity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart arms;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public EvokerModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.arms = root.m_171324_("arms");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(T evoker, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Yaw and pitch come in as degrees and are turned into radians, so 90 becomes about 1.571.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // The legs swing in opposite phase with an amplitude of 0.7 times limbSwingAmount, so at
        // full swing each reaches about ±0.7 radians.
        this.rightLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        this.leftLeg.f_104203_ = -this.rightLeg.f_104203_;

        boolean casting = evoker.isCastingSpell();
        this.arms.f_104207_ = !casting;
        this.rightArm.f_104207_ = casting;
        this.leftArm.f_104207_ = casting;
        // both arms raised out to the sides, swaying
        this.rightArm.f_104203_ = this.leftArm.f_104203_ = (float) Math.cos(ageInTicks * 0.6662F) * 0.25F;
        // 2.3562 is 3π/4, mirrored for the left arm; both arms also sway by up to ±0.25 with age,
        // and these angles are set even while those arms are not in use.
        this.rightArm.f_104205_ = 2.3562F;
        this.leftArm.f_104205_ = -2.3562F;
    }
}
