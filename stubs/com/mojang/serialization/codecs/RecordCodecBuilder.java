// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec.codec();
    }

    public static final class Mu<O> implements K1 {
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        public static final class Mu<O> implements Applicative.Mu {
        }

        @Override
        public <R> App<RecordCodecBuilder.Mu<O>, R> lift(Function<Object[], R> fn, List<App<RecordCodecBuilder.Mu<O>, ?>> args) {
            List<RecordCodecBuilder<O, Object>> fields = (List<RecordCodecBuilder<O, Object>>) (List<?>) args;
            return new RecordCodecBuilder<>(o -> (R) o, new MapCodec<R>() {
                public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                    // Decoding returns only the first failing field's error, whereas
                    // DataFixerUpper joins the errors of every failing field.
                    return DataResult.all(fields.stream().map(f -> f.codec.decode(ops, input)).toList()).map(v -> fn.apply(v.toArray()));
                }

                public <T> DataResult<Map<String, T>> encode(R value, DynamicOps<T> ops, Map<String, T> into) {
                    DataResult<Map<String, T>> result = DataResult.success(into);
                    for (RecordCodecBuilder<O, Object> field : fields) {
                        result = result.flatMap(m -> field.codec.encode(field.getter.apply((O) value), ops, m));
                    }
                    return result;
                }
            });
        }

        /**
         * Only the two-field and nine-field group overloads exist here, while DataFixerUpper
         * offers group for one to sixteen fields.
         */
        public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9> Products.P9<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9) {
            return new Products.P9<>(t1, t2, t3, t4, t5, t6, t7, t8, t9);
        }
    }
}
