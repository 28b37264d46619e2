/*
 * Builds tool I/O control requests from every ToolIOInterfaceController that
 * ResourceControlRequestService reports. get collects those controllers and wraps each one in a
 * ToolIOControlRequestImpl that shares this class's ExceptionHandler. Each request also gets a
 * ResourceControllerInfo derived from the OSGi bundle that loaded the controller's class. Each
 * call returns a fresh array, which is empty when the service reports no controllers.
 */
package com.ur.polyscope.io.internal.impl.tool.control;

import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlRequestProvider;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

import java.util.ArrayList;

import javax.inject.Inject;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class ToolIOControlRequestProviderImpl implements ToolIOControlRequestProvider {

    private final ResourceControlRequestService resourceControlRequestService;
    private final ExceptionHandler exceptionHandler;

    @Inject
    public ToolIOControlRequestProviderImpl(ResourceControlRequestService resourceControlRequestService, ExceptionHandler exceptionHandler) {
        this.resourceControlRequestService = resourceControlRequestService;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public ToolIOControlRequest[] get() {
        ArrayList<ToolIOControlRequest> requests = collectRequests();
        return requests.toArray(new ToolIOControlRequest[0]);
    }

    private ArrayList<ToolIOControlRequest> collectRequests() {
        // Each element is cast to ToolIOInterfaceController in the loop below, so an element of
        // any other type throws ClassCastException and no array is returned.
        Object[] requests = resourceControlRequestService.getRequests(ToolIOInterfaceController.class);
        ArrayList<ToolIOControlRequest> requestsList = new ArrayList<>();

        for (Object toolIOInterfaceController : requests) {

            ToolIOControlRequest request = createRequest((ToolIOInterfaceController) toolIOInterfaceController);
            requestsList.add(request);
        }
        return requestsList;

    }

    private ToolIOControlRequest createRequest(ToolIOInterfaceController controller) {
        ResourceControllerInfo info = createInfo(controller);
        return new ToolIOControlRequestImpl(info, controller, exceptionHandler);
    }

    /**
     * The id joins the bundle symbolic name and the class id with a colon; for example, bundle
     * my.tool and class my.tool.Ctl give my.tool:my.tool.Ctl. The display name is the Bundle-Name
     * header as it stands, so it may be null.
     */
    private ResourceControllerInfo createInfo(ToolIOInterfaceController controller) {
        // The controller's class must come from an OSGi bundle, because the bundle's symbolic name
        // and headers are read without a null check.
        Bundle bundle = getBundle(controller);
        String ownerId = bundle.getSymbolicName();
        String classId = controller.getClass().getCanonicalName();
        if (classId == null) {
            // Anonymous and local classes have no canonical name; their binary name tells them apart.
            classId = controller.getClass().getName();
        }
        String name = bundle.getHeaders().get("Bundle-Name");
        String vendor = bundle.getHeaders().get("Bundle-Vendor");
        vendor = (vendor == null) ? "UNKNOWN" : vendor;

        return new ResourceControllerInfo(ownerId + ":" + classId, name, vendor);
    }

    /**
     * Bundle lookup sits in an overridable method so that a subclass can supply the bundle without
     * an OSGi framework.
     */
    protected Bundle getBundle(ToolIOInterfaceController controller) {
        return FrameworkUtil.getBundle(controller.getClass());
    }

}
