// Stand-in for Minecraft's EntityRenderers: the entity type -> renderer provider registry.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> create(EntityType<T> type) {
        // Minecraft has no such method; it builds every registered renderer at once.
        return ((EntityRendererProvider<T>) PROVIDERS.get(type)).create(new EntityRendererProvider.Context());
    }
}
