/*
 * Registers the tool I/O interface as a controllable resource with ResourceControlService and
 * forwards request, grant, revoke and clear operations to it under the fixed RESOURCE_ID.
 * Registration happens once, in the constructor, so the resource exists before any other method
 * runs. After its service call returns, request, grant and revoke each notify
 * ToolIOControlServiceListener subscribers through EventManager, while clear sends no event.
 * requests reads the stored requests back and keeps only the tool I/O ones.
 */
package com.ur.polyscope.io.internal.impl.tool.control;

import com.ur.polyscope.installation.resource.ResourceControlRequest;
import com.ur.polyscope.installation.resource.ResourceControlService;
import com.ur.polyscope.io.internal.impl.tool.urcap.ToolIOControlStrategy;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ToolIOControlServiceImpl implements ToolIOControlService {

    /**
     * Key under which the resource and all of its requests are stored; clear, revokeControl and
     * requests all look requests up by it.
     */
    public static final String RESOURCE_ID = "ToolIOInterfaceControllable";

    private final ToolIOInterfaceControllable controllable;
    private final ResourceControlService resourceControlService;
    private final Provider<ToolIOControlStrategy> toolIOControlStrategyProvider;
    private final EventManager eventManager;

    @Inject
    public ToolIOControlServiceImpl(ToolIOInterfaceControllable controllable, ResourceControlService resourceControlService,
            Provider<ToolIOControlStrategy> toolIOControlStrategyProvider, EventManager eventManager) {

        this.controllable = controllable;
        this.resourceControlService = resourceControlService;
        this.toolIOControlStrategyProvider = toolIOControlStrategyProvider;
        this.eventManager = eventManager;
        initialize();
    }

    @Override
    public void clear() {
        List<ResourceControlRequest> requests = resourceControlService.getRequestsByResourceId(RESOURCE_ID);
        for (ResourceControlRequest request : requests) {
            resourceControlService.removeRequest(request);
        }
    }

    @Override
    public void requestControl(ToolIOControlRequest... requests) {
        for (ToolIOControlRequest request : requests) {
            resourceControlService.requestControl(request);
        }
        fireEvent(ToolIOControlServiceListener.EventType.REQUESTED);
    }

    @Override
    public void grantControl(ToolIOControlRequest request) {
        resourceControlService.grantControl(request);
        fireEvent(ToolIOControlServiceListener.EventType.GRANTED);
    }

    @Override
    public void revokeControl() {
        resourceControlService.revokeControl(RESOURCE_ID);
        fireEvent(ToolIOControlServiceListener.EventType.REVOKED);
    }

    @Override
    public ToolIOControlRequest[] requests() {
        List<ToolIOControlRequest> list = new ArrayList<>();
        for (ResourceControlRequest request : resourceControlService.getRequestsByResourceId(RESOURCE_ID)) {
            // Requests of other types stored under the same id are skipped, so the returned array
            // can be shorter than the service's list.
            if (request instanceof ToolIOControlRequest) {
                list.add((ToolIOControlRequest) request);
            }
        }
        return list.toArray(new ToolIOControlRequest[list.size()]);
    }

    private void initialize() {
        // Wraps the single injected controllable; each get returns that same instance.
        Provider<ToolIOInterfaceControllable> provider = new Provider<ToolIOInterfaceControllable>() {

            @Override
            public ToolIOInterfaceControllable get() {
                return controllable;
            }
        };
        // The strategy provider is queried only here, so one strategy instance is passed at
        // registration.
        resourceControlService.registerResource(RESOURCE_ID, provider, toolIOControlStrategyProvider.get());
    }

    private void fireEvent(final ToolIOControlServiceListener.EventType eventType) {
        // One Event object is built per call and passed to every listener that the EventManager
        // notifies.
        final ToolIOControlServiceListener.Event event = new ToolIOControlServiceListener.Event(eventType);
        eventManager.fireEvent(ToolIOControlServiceListener.class, new NotificationStrategy<ToolIOControlServiceListener>() {

            @Override
            public void notify(ToolIOControlServiceListener listener) {
                listener.onToolIOControlServiceEvent(event);
            }
        });
    }

}
