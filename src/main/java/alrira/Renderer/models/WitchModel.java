package alrira.Renderer.models;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

// a villager body under the witch's hat
public class WitchModel<T extends Entity> extends VillagerModel<T> {
    public WitchModel(ModelPart root) {
        super(root);
    }
}
