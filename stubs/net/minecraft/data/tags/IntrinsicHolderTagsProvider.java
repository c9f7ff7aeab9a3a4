// Stand-in for Minecraft's IntrinsicHolderTagsProvider.
package net.minecraft.data.tags;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    private final Registry<T> registry;

    protected IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        super(output, registryKey, lookupProvider, modId, existingFileHelper);
        // Looks ids up in the built-in registry for the key, where Minecraft's constructor takes a
        // function from a value to its key.
        this.registry = BuiltInRegistries.byKey(registryKey);
    }

    protected IntrinsicTagAppender<T> m_206424_(TagKey<T> tag) {
        return new IntrinsicTagAppender<>(getOrCreateRawBuilder(tag), registry);
    }

    public static class IntrinsicTagAppender<T> extends TagAppender<T> {
        private final Registry<T> registry;

        IntrinsicTagAppender(List<String> entries, Registry<T> registry) {
            super(entries);
            this.registry = registry;
        }

        public IntrinsicTagAppender<T> m_255245_(T value) {
            entries.add(registry.getKey(value).toString());
            return this;
        }

        @SafeVarargs
        public final IntrinsicTagAppender<T> m_255179_(T... values) {
            for (T value : values) m_255245_(value);
            return this;
        }

        @Override
        public IntrinsicTagAppender<T> m_206428_(TagKey<T> tag) {
            super.m_206428_(tag);
            return this;
        }
    }
}
