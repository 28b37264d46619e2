// Stand-in for the host program's persistence strategy of one type.
package com.ur.polyscope.persistence;

import java.util.Map;

public interface ConversionStrategy<T> {
    Class<T> getSupportedType();

    boolean canUnmarshalFrom(PersistReader reader);

    Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling);

    Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling);

    void marshal(T value, PersistWriter writer);

    T unmarshal(PersistReader reader);
}
