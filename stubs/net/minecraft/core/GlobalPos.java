// Stand-in for Minecraft's GlobalPos.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Objects;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class GlobalPos {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final Codec<GlobalPos> f_122633_ = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.xmap(s -> ResourceKey.create(DIMENSION, new ResourceLocation(s)), (ResourceKey<Level> k) -> k.location().toString())
                    .fieldOf("dimension").forGetter(GlobalPos::m_122640_),
            BlockPos.f_121852_.fieldOf("pos").forGetter(GlobalPos::m_122646_)).apply(i, GlobalPos::m_122643_));
    private final ResourceKey<Level> dimension;
    private final BlockPos pos;

    private GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
        this.dimension = dimension;
        this.pos = pos;
    }

    public static GlobalPos m_122643_(ResourceKey<Level> dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos);
    }

    public ResourceKey<Level> m_122640_() {
        return dimension;
    }

    public BlockPos m_122646_() {
        return pos;
    }

    @Override
    public boolean equals(Object o) {
        // Dimensions compare by identity here, while Minecraft's GlobalPos compares them with
        // equals.
        return o instanceof GlobalPos g && g.dimension == dimension && g.pos.equals(pos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimension, pos);
    }

    @Override
    public String toString() {
        return dimension.location() + " " + pos;
    }
}
