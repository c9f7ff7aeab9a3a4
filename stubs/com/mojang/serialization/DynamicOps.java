// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(List<T> values);

    T createMap(Map<String, T> values);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);

    /**
     * DataFixerUpper leaves convertTo to each ops; this default tries map, list, string, number
     * and boolean in that order, so a value readable as several kinds takes the first one.
     */
    default <U> U convertTo(DynamicOps<U> out, T input) {
        if (input == null || input.equals(empty())) {
            return out.empty();
        }
        Map<String, T> map = getMap(input).result().orElse(null);
        if (map != null) {
            Map<String, U> converted = new LinkedHashMap<>();
            map.forEach((k, v) -> converted.put(k, convertTo(out, v)));
            return out.createMap(converted);
        }
        List<T> list = getList(input).result().orElse(null);
        if (list != null) {
            List<U> converted = new ArrayList<>();
            list.forEach(v -> converted.add(convertTo(out, v)));
            return out.createList(converted);
        }
        String s = getStringValue(input).result().orElse(null);
        if (s != null) {
            return out.createString(s);
        }
        Number n = getNumberValue(input).result().orElse(null);
        if (n != null) {
            return out.createNumeric(n);
        }
        return getBooleanValue(input).result().map(out::createBoolean).orElseGet(out::empty);
    }
}
