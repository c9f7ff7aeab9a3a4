// Stand-in for DataFixerUpper's Dynamic.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public DynamicOps<T> getOps() {
        return ops;
    }

    public T getValue() {
        return value;
    }

    /**
     * Returns a plain Optional here, while DataFixerUpper's get returns an OptionalDynamic.
     */
    public Optional<Dynamic<T>> get(String key) {
        return ops.getMap(value).result().map(m -> m.get(key)).map(v -> new Dynamic<>(ops, v));
    }

    public Map<String, Dynamic<T>> asMap() {
        Map<String, Dynamic<T>> out = new LinkedHashMap<>();
        ops.getMap(value).result().ifPresent(m -> m.forEach((k, v) -> out.put(k, new Dynamic<>(ops, v))));
        return out;
    }

    public <A> DataResult<A> read(Codec<A> codec) {
        return codec.parse(ops, value);
    }
}
