// Stand-in for the host program's installation component that stores which controller holds each resource.
package com.ur.polyscope.installation.resource;

import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ResourceControlSettings implements InstallationComponent {
    private final Map<String, ResourceControllerInfo> controllers = new HashMap<>();

    public ResourceControllerInfo getResourceControllerInfo(String resourceId) {
        return controllers.get(resourceId);
    }

    public void setResourceControllerInfo(String resourceId, ResourceControllerInfo info) {
        if (info == null) {
            controllers.remove(resourceId);
        } else {
            controllers.put(resourceId, info);
        }
    }

    @Override
    public Class<?> getType() {
        return ResourceControlSettings.class;
    }

    /** Stores each resource's controller as three attributes: resource.id, resource.name and resource.vendor. */
    public static class ConversionStrategy implements InstallationComponentConversionStrategy<ResourceControlSettings> {
        @Override
        public Class<ResourceControlSettings> getSupportedType() {
            return ResourceControlSettings.class;
        }

        @Override
        public boolean canUnmarshalFrom(PersistReader reader) {
            return true;
        }

        @Override
        public Map<String, Class<? extends ResourceControlSettings>> getClassAliases(boolean forMarshalling) {
            return Collections.emptyMap();
        }

        @Override
        public Map<String, Class<? extends ResourceControlSettings>> getTypeAliases(boolean forMarshalling) {
            return Collections.emptyMap();
        }

        @Override
        public void marshal(ResourceControlSettings settings, PersistWriter writer) {
            for (Map.Entry<String, ResourceControllerInfo> entry : settings.controllers.entrySet()) {
                writer.addAttribute(entry.getKey() + ".id", entry.getValue().getId());
                writer.addAttribute(entry.getKey() + ".name", entry.getValue().getDisplayName());
                writer.addAttribute(entry.getKey() + ".vendor", entry.getValue().getVendorName());
            }
        }

        @Override
        public ResourceControlSettings unmarshal(PersistReader reader) {
            ResourceControlSettings settings = new ResourceControlSettings();
            for (String name : reader.getAttributeNames()) {
                if (name.endsWith(".id")) {
                    String resourceId = name.substring(0, name.length() - 3);
                    settings.setResourceControllerInfo(resourceId, new ResourceControllerInfo(reader.getStringAttribute(name),
                            reader.getStringAttribute(resourceId + ".name"), reader.getStringAttribute(resourceId + ".vendor")));
                }
            }
            return settings;
        }
    }
}
