// Stand-in for the host program's description of a resource controller (id, name, vendor, missing flag).
package com.ur.polyscope.installation.resource;

public class ResourceControllerInfo {
    private final String id;
    private final String displayName;
    private final String vendorName;
    private final boolean missing;

    public ResourceControllerInfo(String id, String displayName, String vendorName) {
        this(id, displayName, vendorName, false);
    }

    public ResourceControllerInfo(String id, String displayName, String vendorName, boolean missing) {
        this.id = id;
        this.displayName = displayName;
        this.vendorName = vendorName;
        this.missing = missing;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public boolean isMissing() {
        return missing;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
