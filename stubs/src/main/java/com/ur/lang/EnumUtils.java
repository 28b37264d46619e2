// Stand-in for the host program's enum label helper. A label text lists "CONSTANT=label" pairs separated by ';'.
package com.ur.lang;

import java.util.EnumMap;
import java.util.Map;

public final class EnumUtils {
    private EnumUtils() {
    }

    public static <E extends Enum<E>> Map<E, String> createEnumResourceValueMap(Class<E> type, String labels) {
        Map<E, String> map = new EnumMap<>(type);
        for (String pair : labels.split(";")) {
            int separator = pair.indexOf('=');
            if (separator > 0) {
                map.put(Enum.valueOf(type, pair.substring(0, separator).trim()), pair.substring(separator + 1).trim());
            }
        }
        for (E constant : type.getEnumConstants()) {
            map.putIfAbsent(constant, constant.name());
        }
        return map;
    }

    public static <E extends Enum<E>> String getEnumResourceValue(E value, String labels) {
        return createEnumResourceValueMap(value.getDeclaringClass(), labels).get(value);
    }
}
