/*
 * Connects tool I/O interface resources to the generic resource control mechanism. The resource is
 * wrapped with its HasControl in a ToolIOInterfaceControllableProxy, and granting or revoking
 * control passes that proxy to the request's callback. The class holds no state, so one injected
 * instance can serve every request.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.installation.resource.HasControl;
import com.ur.polyscope.installation.resource.ResourceControlRequest;
import com.ur.polyscope.installation.resource.ResourceControlStrategy;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToolIOControlStrategy implements ResourceControlStrategy<ToolIOInterfaceControllable, ToolIOControlRequest> {


    @Inject
    public ToolIOControlStrategy() {
    }
    @Override
    public ToolIOInterfaceControllable createResourceProxy(ToolIOInterfaceControllable resource, HasControl hasControl) {
        return new ToolIOInterfaceControllableProxy(resource,hasControl);
    }

    @Override
    public ToolIOControlRequest createControllerProxy(ResourceControlRequest request) {
        // This is a plain cast, so a request that is not a ToolIOControlRequest throws
        // ClassCastException here.
        return (ToolIOControlRequest)request;
    }

    @Override
    public void onGrantControl(ToolIOControlRequest proxyController, ToolIOInterfaceControllable proxyResource) {
        // Throws ClassCastException unless the proxy resource also implements ToolIOControllable.
        proxyController.onControlGranted((ToolIOControllable)proxyResource);
    }

    @Override
    public void onRevokeControl(ToolIOControlRequest proxyController, ToolIOInterfaceControllable proxyResource) {
        // Uses the same cast as granting, but calls the revoke callback.
        proxyController.onControlRevoked((ToolIOControllable)proxyResource);
    }
}
