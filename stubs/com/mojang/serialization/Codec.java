// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = primitive(DynamicOps::createNumeric, (ops, t) -> ops.getNumberValue(t).map(Number::intValue));
    Codec<Long> LONG = primitive(DynamicOps::createNumeric, (ops, t) -> ops.getNumberValue(t).map(Number::longValue));
    Codec<Double> DOUBLE = primitive(DynamicOps::createNumeric, (ops, t) -> ops.getNumberValue(t).map(Number::doubleValue));
    Codec<Boolean> BOOL = primitive(DynamicOps::createBoolean, DynamicOps::getBooleanValue);
    Codec<String> STRING = primitive(DynamicOps::createString, DynamicOps::getStringValue);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    @SuppressWarnings("unchecked")
    private static <V> Codec<V> primitive(BiFunction<DynamicOps<Object>, V, Object> create, BiFunction<DynamicOps<Object>, Object, DataResult<V>> read) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, V value) {
                return DataResult.success((T) create.apply((DynamicOps<Object>) ops, value));
            }

            public <T> DataResult<V> parse(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) ops, input);
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> value) {
                // A failing element makes the whole list fail with only that element's error,
                // whereas DataFixerUpper's list codec keeps a partial result for the elements that
                // did parse.
                return DataResult.all(value.stream().map(a -> element.encodeStart(ops, a)).toList()).map(ops::createList);
            }

            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(l -> DataResult.all(l.stream().map(t -> element.parse(ops, t)).toList()));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        Codec<A> base = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                return base.encodeStart(ops, from.apply(value));
            }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return base.parse(ops, input).flatMap(a -> to.apply(a).map(s -> (S) s));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return field(name, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, defaultValue);
    }

    private MapCodec<A> field(String name, A defaultValue) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return defaultValue != null ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name + " in " + input);
                }
                return codec.parse(ops, value);
            }

            public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> into) {
                if (defaultValue != null && Objects.equals(value, defaultValue)) {
                    return DataResult.success(into);
                }
                return codec.encodeStart(ops, value).map(t -> {
                    into.put(name, t);
                    return into;
                });
            }
        };
    }
}
