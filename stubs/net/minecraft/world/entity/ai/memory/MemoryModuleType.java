// Stand-in for Minecraft's MemoryModuleType.
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = none();
    public static final MemoryModuleType<Player> f_148206_ = none();
    public static final MemoryModuleType<Long> f_26326_ = none();
    public static final MemoryModuleType<List<Player>> f_26367_ = none();
    public static final MemoryModuleType<Player> f_26368_ = none();
    public static final MemoryModuleType<WalkTarget> f_26370_ = none();
    public static final MemoryModuleType<PositionTracker> f_26371_ = none();
    public static final MemoryModuleType<LivingEntity> f_26372_ = none();
    public static final MemoryModuleType<Boolean> f_26373_ = none();
    public static final MemoryModuleType<Path> f_26377_ = none();
    public static final MemoryModuleType<Set<GlobalPos>> f_26379_ = none();
    public static final MemoryModuleType<DamageSource> f_26381_ = none();
    public static final MemoryModuleType<LivingEntity> f_26382_ = none();

    private final Optional<Codec<U>> codec;

    private static <U> MemoryModuleType<U> none() {
        // Each constant here is built without a codec, so the brain never writes any of them; in
        // Minecraft several memory types carry codecs and are saved.
        return new MemoryModuleType<>(Optional.empty());
    }

    public MemoryModuleType(Optional<Codec<U>> codec) {
        this.codec = codec;
    }

    public Optional<Codec<U>> getCodec() {
        return codec;
    }
}
