// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Membership is read from tag JSON files on the classpath and cached per key, while Minecraft's
 * TagKey only names a tag and has no contains method.
 */
public final class TagKey<T> {
    private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceLocation location() {
        return location;
    }

    public boolean contains(ResourceLocation elementId) {
        return elements(this).contains(elementId);
    }

    private static synchronized Set<ResourceLocation> elements(TagKey<?> key) {
        Set<ResourceLocation> done = LOADED.get(key);
        if (done != null) {
            return done;
        }
        Set<ResourceLocation> result = new HashSet<>();
        LOADED.put(key, Collections.unmodifiableSet(result));
        String path = "data/" + key.location.getNamespace() + "/tags/" + key.directory() + "/" + key.location.getPath() + ".json";
        try {
            ClassLoader loader = Objects.requireNonNullElse(Thread.currentThread().getContextClassLoader(), TagKey.class.getClassLoader());
            for (Enumeration<URL> urls = loader.getResources(path); urls.hasMoreElements(); ) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    // Entries must be plain strings and all matching files are merged; Minecraft
                    // also takes objects with an id and required flag, and honours replace.
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String id = value.getAsString();
                        if (id.startsWith("#")) {
                            result.addAll(elements(new TagKey<>(key.registry, new ResourceLocation(id.substring(1)))));
                        } else {
                            result.add(new ResourceLocation(id));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return LOADED.get(key);
    }

    // tags of blocks, items and entity types lie in blocks/, items/ and entity_types/
    private String directory() {
        return registry.location().getPath() + "s";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> t && t.registry == registry && t.location.equals(location);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.location() + " / " + location + "]";
    }
}
