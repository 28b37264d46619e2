// Stand-in for the host program's strategy that makes the proxies of a controlled resource and tells of grants and revokes.
package com.ur.polyscope.installation.resource;

public interface ResourceControlStrategy<R, C> {
    R createResourceProxy(R resource, HasControl hasControl);

    C createControllerProxy(ResourceControlRequest request);

    void onGrantControl(C controller, R resource);

    void onRevokeControl(C controller, R resource);
}
