// Stand-in for Minecraft's DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Only three entity types get attributes in this stub, while Minecraft's table has an
        // entry for each vanilla living entity type.
        put(EntityType.PLAYER, new AttributeSupplier.Builder().m_22268_(Attributes.MAX_HEALTH, 20)
                .m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22281_, 1).m_22265_());
        put(EntityType.f_20491_, Mob.m_21552_().m_22268_(Attributes.MAX_HEALTH, 14).m_22268_(Attributes.f_22281_, 4).m_22265_());
        put(EntityType.VILLAGER, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48).m_22265_());
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("stand-in: no attributes supplied for entity type " + type);
        }
        return supplier;
    }
}
