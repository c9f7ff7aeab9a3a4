// Stand-in for Minecraft's CreeperModel: head turning, four legs stepping.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart[] legs;

    public CreeperModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.legs = new ModelPart[] {root.m_171324_("right_hind_leg"), root.m_171324_("left_hind_leg"), root.m_171324_("right_front_leg"), root.m_171324_("left_front_leg")};
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        float swing = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        for (int i = 0; i < legs.length; i++) {
            legs[i].f_104203_ = i == 0 || i == 3 ? swing : -swing;
        }
    }
}
