// Stand-in for the plug-in API's tool I/O controller, implemented by plug-ins.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

public interface ToolIOInterfaceController {
    void onControlGranted(ToolIOInterfaceControlEvent event);

    void onControlToBeRevoked(ToolIOInterfaceControlEvent event);
}
