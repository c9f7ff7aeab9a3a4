// Stand-in for Minecraft's NearestVisibleLivingEntities.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

/**
 * Here, contains checks only list membership and findClosest takes the first match. Minecraft's
 * version also requires each entity to pass a line-of-sight check.
 */
public record NearestVisibleLivingEntities(List<LivingEntity> nearestFirst) {
    public boolean contains(LivingEntity entity) {
        return nearestFirst.contains(entity);
    }

    public Optional<LivingEntity> findClosest(Predicate<LivingEntity> predicate) {
        return nearestFirst.stream().filter(predicate).findFirst();
    }
}
