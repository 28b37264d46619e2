// Stand-in for the host program's request for control of a resource.
package com.ur.polyscope.installation.resource;

public class ResourceControlRequest {
    private final String resourceId;
    private final ResourceControllerInfo resourceControllerInfo;
    private volatile boolean control;

    public ResourceControlRequest(String resourceId, ResourceControllerInfo resourceControllerInfo) {
        this.resourceId = resourceId;
        this.resourceControllerInfo = resourceControllerInfo;
    }

    public String getResourceId() {
        return resourceId;
    }

    public ResourceControllerInfo getResourceControllerInfo() {
        return resourceControllerInfo;
    }

    public boolean hasControl() {
        return control;
    }

    void setControl(boolean control) {
        this.control = control;
    }
}
