// Stand-in for the host program's resource control: keeps resources and requests, grants and revokes control.
package com.ur.polyscope.installation.resource;

import com.ur.polyscope.installation.InstallationComponentLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ResourceControlService {
    private final InstallationComponentLookup installation;
    private final Map<String, Resource> resources = new HashMap<>();
    private final Map<String, List<ResourceControlRequest>> requests = new HashMap<>();

    @Inject
    public ResourceControlService(InstallationComponentLookup installation) {
        this.installation = installation;
    }

    public synchronized void registerResource(String resourceId, Provider<?> provider, ResourceControlStrategy strategy) {
        resources.put(resourceId, new Resource(provider, strategy));
    }

    public synchronized List<ResourceControlRequest> getRequestsByResourceId(String resourceId) {
        return new ArrayList<>(requests.getOrDefault(resourceId, new ArrayList<>()));
    }

    public synchronized void requestControl(ResourceControlRequest request) {
        requests.computeIfAbsent(request.getResourceId(), key -> new ArrayList<>()).add(request);
    }

    public synchronized void removeRequest(ResourceControlRequest request) {
        List<ResourceControlRequest> list = requests.get(request.getResourceId());
        if (list != null) {
            list.remove(request);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void grantControl(ResourceControlRequest request) {
        Resource resource = resources.get(request.getResourceId());
        if (resource == null) {
            throw new IllegalStateException("No resource registered as " + request.getResourceId());
        }
        revokeControl(request.getResourceId());
        Grant grant = new Grant(request);
        grant.resourceProxy = resource.strategy.createResourceProxy(resource.provider.get(), grant);
        grant.controllerProxy = resource.strategy.createControllerProxy(request);
        resource.grant = grant;
        request.setControl(true);
        resource.strategy.onGrantControl(grant.controllerProxy, grant.resourceProxy);
        recordController(request.getResourceId(), request.getResourceControllerInfo());
    }

    @SuppressWarnings("unchecked")
    public synchronized void revokeControl(String resourceId) {
        Resource resource = resources.get(resourceId);
        if (resource == null || resource.grant == null) {
            return;
        }
        Grant grant = resource.grant;
        resource.strategy.onRevokeControl(grant.controllerProxy, grant.resourceProxy);
        grant.active = false;
        grant.request.setControl(false);
        resource.grant = null;
        recordController(resourceId, null);
    }

    /** Keeps the controller that holds the resource in the current installation, so it is saved with it. */
    private void recordController(String resourceId, ResourceControllerInfo info) {
        ResourceControlSettings settings = installation.getComponent(ResourceControlSettings.class);
        if (settings != null) {
            settings.setResourceControllerInfo(resourceId, info);
        }
    }

    private static class Resource {
        final Provider<?> provider;
        final ResourceControlStrategy strategy;
        Grant grant;

        Resource(Provider<?> provider, ResourceControlStrategy strategy) {
            this.provider = provider;
            this.strategy = strategy;
        }
    }

    private static class Grant implements HasControl {
        final ResourceControlRequest request;
        volatile boolean active = true;
        Object resourceProxy;
        Object controllerProxy;

        Grant(ResourceControlRequest request) {
            this.request = request;
        }

        @Override
        public boolean hasControl() {
            return active;
        }
    }
}
