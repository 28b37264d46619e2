// Stand-in for the host program's installation writer: collects one component's attributes as text.
package com.ur.polyscope.persistence;

import java.util.LinkedHashMap;
import java.util.Map;

public class PersistWriter {
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public void addAttribute(String name, boolean value) {
        attributes.put(name, Boolean.toString(value));
    }

    public void addAttribute(String name, float value) {
        attributes.put(name, Float.toString(value));
    }

    public void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void addAttribute(String name, Enum<?> value) {
        attributes.put(name, value.name());
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
