// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

/**
 * Types register in a static id map when built; players, arrows, potions, fangs, items and orbs
 * have a null factory, so creating them gives null, whereas Minecraft has factories for all but
 * players.
 */
public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("minecraft:player");
    public static final EntityType<Vex> f_20491_ = Builder.m_20704_(Vex::new, MobCategory.MONSTER).m_20699_(0.4f, 0.8f).m_20712_("minecraft:vex");
    public static final EntityType<Villager> VILLAGER = Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6f, 1.95f).m_20712_("minecraft:villager");
    public static final EntityType<Arrow> ARROW = Builder.<Arrow>m_20704_(null, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20712_("minecraft:arrow");
    public static final EntityType<ThrownPotion> POTION = Builder.<ThrownPotion>m_20704_(null, MobCategory.MISC).m_20699_(0.25f, 0.25f).m_20712_("minecraft:potion");
    public static final EntityType<EvokerFangs> EVOKER_FANGS = Builder.<EvokerFangs>m_20704_(null, MobCategory.MISC).m_20699_(0.5f, 0.8f).m_20712_("minecraft:evoker_fangs");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(null, MobCategory.MISC).m_20699_(0.25f, 0.25f).m_20712_("minecraft:item");
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = Builder.<ExperienceOrb>m_20704_(null, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20712_("minecraft:experience_orb");

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
        BY_ID.put(id, this);
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tag.contains(new ResourceLocation(id));
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public static Entity loadEntity(CompoundTag tag, Level level) {
        EntityType<?> type = BY_ID.get(tag.m_128461_("id"));
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity != null) {
            entity.load(tag);
        }
        return entity;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is ignored here; Minecraft's builder keeps it on the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height, id);
        }
    }
}
