// Stand-in for the host program's request for control of the tool I/O.
package com.ur.polyscope.io.tool.control;

import com.ur.polyscope.installation.resource.ResourceControlRequest;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;

public abstract class ToolIOControlRequest extends ResourceControlRequest {
    public ToolIOControlRequest(String resourceId, ResourceControllerInfo resourceControllerInfo) {
        super(resourceId, resourceControllerInfo);
    }

    public abstract void onControlGranted(ToolIOControllable controllable);

    public abstract void onControlRevoked(ToolIOControllable controllable);
}
