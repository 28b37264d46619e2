// Stand-in for the host program's installation reader: one component's attributes, with the caller's defaults.
package com.ur.polyscope.persistence;

import java.util.Map;
import java.util.Set;

public class PersistReader {
    private final Map<String, String> attributes;

    public PersistReader(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Set<String> getAttributeNames() {
        return attributes.keySet();
    }

    public String getStringAttribute(String name) {
        return attributes.get(name);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public float getFloatAttribute(String name, float defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public <E extends Enum<E>> E getEnumAttribute(String name, Class<E> type, E defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : Enum.valueOf(type, value);
    }
}
