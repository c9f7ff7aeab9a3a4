// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message.get());
    }

    public static <R> DataResult<List<R>> all(List<DataResult<R>> results) {
        List<R> values = new ArrayList<>();
        for (DataResult<R> r : results) {
            if (r.message != null) {
                return new DataResult<>(null, r.message);
            }
            values.add(r.value);
        }
        return success(values);
    }

    public Optional<R> result() {
        return message == null ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<String> error() {
        return Optional.ofNullable(message);
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> fn) {
        return message == null ? success(fn.apply(value)) : new DataResult<>(null, message);
    }

    @SuppressWarnings("unchecked")
    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> fn) {
        return message == null ? fn.apply(value) : (DataResult<U>) this;
    }

    /**
     * The allowPartial flag is ignored: every error calls onError and then throws, since this stub
     * keeps no partial result, whereas DataFixerUpper returns the partial result when allowPartial
     * is set and one exists.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null) {
            return value;
        }
        onError.accept(message);
        throw new RuntimeException(message);
    }

    @Override
    public String toString() {
        return message == null ? "DataResult[" + value + "]" : "DataResult.error[" + message + "]";
    }
}
