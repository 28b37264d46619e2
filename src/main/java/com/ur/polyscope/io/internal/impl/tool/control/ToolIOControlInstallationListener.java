/*
 * Rebuilds the tool I/O control state whenever the installation changes. The listener registers
 * itself for installation events in its constructor. On a CHANGED event it reads the stored
 * controller info for the tool I/O interface, clears the control service and re-submits the
 * requests of every injected provider. It then grants control to the first request whose
 * controller id matches the stored one. If no provider offers that controller, a placeholder
 * request carrying the stored info is requested and granted instead.
 */
package com.ur.polyscope.io.internal.impl.tool.control;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.resource.ResourceControlSettings;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlRequestProvider;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.util.event.EventNotificationService;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToolIOControlInstallationListener implements InstallationListener {

    private final ToolIOControlService toolIOControlService;
    private final Set<ToolIOControlRequestProvider> requestProviders;
    private final InstallationComponentLookup installationComponentLookup;

    @Inject
    public ToolIOControlInstallationListener(ToolIOControlService toolIOControlService,
                                             Set<ToolIOControlRequestProvider> requestProviders,
                                             InstallationComponentLookup installationComponentLookup) {
        this.toolIOControlService = toolIOControlService;
        this.requestProviders = requestProviders;
        this.installationComponentLookup = installationComponentLookup;

        // Registration happens in the constructor, so this singleton receives events from
        // construction onward.
        EventNotificationService.register(this, InstallationListener.class, this);
    }

    private void installationChanged() {
        // The stored info is read before clearing. Requests are re-submitted before restoreControl
        // runs, because it searches only the service's current request list.
        ResourceControllerInfo currentResourceControllerInfo = getInstallationControlInfo();

        toolIOControlService.clear();
        resetRequests();

        restoreControl(currentResourceControllerInfo);
    }

    private void restoreControl(ResourceControllerInfo resourceControllerInfo) {
        // With no stored controller, the cleared service keeps the fresh requests but none of them
        // is granted control.
        if (resourceControllerInfo == null) {
            return;
        }
        boolean matchingRequestFound = false;
        // Matching is by controller id only. The first match is granted and the loop stops, so
        // later requests with the same id stay ungranted.
        for (ToolIOControlRequest request : toolIOControlService.requests()) {
            boolean matchedWithPreviousController = resourceControllerInfo.getId().equals(request.getResourceControllerInfo().getId());
            if (matchedWithPreviousController) {
                toolIOControlService.grantControl(request);

                matchingRequestFound = true;
                break;
            }
        }

        if (!matchingRequestFound) {
            // no provider offers the stored controller, so grant control to a placeholder request for it

            ToolIOControlRequest fakeControlRequest =
                    new MissingToolIOControlRequest(ToolIOInterfaceControllable.class.getSimpleName(), resourceControllerInfo);

            // The placeholder is requested first so that it sits in the service's request list,
            // like the provider requests, before it is granted.
            toolIOControlService.requestControl(fakeControlRequest);
            toolIOControlService.grantControl(fakeControlRequest);
        }
    }

    private void resetRequests() {
        for (ToolIOControlRequestProvider provider : requestProviders) {
            ToolIOControlRequest[] requests = provider.get();
            toolIOControlService.requestControl(requests);
        }
    }

    private ResourceControllerInfo getInstallationControlInfo() {
        ResourceControlSettings resourceControlSettings = installationComponentLookup.getComponent(ResourceControlSettings.class);
        if (resourceControlSettings != null) {
            // Settings are keyed by the simple class name of ToolIOInterfaceControllable, the same
            // id the placeholder request uses.
            return resourceControlSettings.getResourceControllerInfo(ToolIOInterfaceControllable.class.getSimpleName());
        }
        return null;
    }

    @Override
    public void onInstallationEvent(Event event) {
        if (event.getType() == EventType.CHANGED) {
            installationChanged();
        }
    }

    /**
     * Placeholder for a stored controller that no provider currently offers. It copies the id,
     * display name and vendor name into a new ResourceControllerInfo with the last argument set to
     * true. Its grant and revoke callbacks do nothing, since no controller stands behind it.
     */
    private static class MissingToolIOControlRequest extends ToolIOControlRequest {

        MissingToolIOControlRequest(String resourceComponentId, ResourceControllerInfo resourceControllerInfo) {
            super(resourceComponentId, new ResourceControllerInfo(resourceControllerInfo.getId(),
                                                                  resourceControllerInfo.getDisplayName(),
                                                                  resourceControllerInfo.getVendorName(),
                                                                  true));
        }

        @Override
        public void onControlGranted(ToolIOControllable controllable) {
        }

        @Override
        public void onControlRevoked(ToolIOControllable controllable) {
        }
    }
}
