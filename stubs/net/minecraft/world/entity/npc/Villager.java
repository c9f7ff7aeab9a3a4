// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob implements VillagerDataHolder {
    private final GossipContainer gossips = new GossipContainer();
    private VillagerData data = new VillagerData(VillagerType.f_35821_, VillagerProfession.NONE, 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public GossipContainer m_35517_() {
        return gossips;
    }

    @Override
    public VillagerData m_7141_() {
        return data;
    }

    @Override
    public void m_34375_(VillagerData data) {
        this.data = data;
    }
}
