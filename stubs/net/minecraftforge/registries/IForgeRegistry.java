// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> extends Iterable<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    T getValue(ResourceLocation id);

    ResourceLocation getKey(T value);
}
