/*
 * Adapts a tool I/O control request to a URCap ToolIOInterfaceController. Each grant or revocation
 * from the control service is wrapped in a ToolIOInterfaceControlEvent and forwarded to the
 * controller's onControlGranted or onControlToBeRevoked. Any Throwable the controller throws is
 * logged and handed to the exception handler rather than reaching the caller.
 */
package com.ur.polyscope.io.internal.impl.tool.control;

import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.util.logging.Log;

public class ToolIOControlRequestImpl extends ToolIOControlRequest {

    private final ToolIOInterfaceController controller;
    private final ExceptionHandler exceptionHandler;

    public ToolIOControlRequestImpl(ResourceControllerInfo resourceControllerInfo,
                                    ToolIOInterfaceController controller,
                                    ExceptionHandler exceptionHandler) {
        super(ToolIOInterfaceControllable.class.getSimpleName(), resourceControllerInfo);

        this.controller = controller;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public void onControlGranted(final ToolIOControllable controllable) {
        // The cast happens only when getControllableResource is called, so a controllable of
        // another type fails inside the controller's call and lands in the catch below.
        final ToolIOInterfaceControlEvent event = new ToolIOInterfaceControlEvent() {
            public ToolIOInterfaceControllable getControllableResource() {
                return (ToolIOInterfaceControllable) controllable;
            }
        };

        try {
            controller.onControlGranted(event);
        } catch (Throwable throwable) {
            Log.error("Can't grant control", throwable);
            // Index 1 of the current thread's stack trace is, on common JVMs, this method's frame,
            // since index 0 is getStackTrace itself. It is reported together with the controller's
            // class.
            StackTraceElement caughtLocation = Thread.currentThread().getStackTrace()[1];
            exceptionHandler.handleException(throwable, caughtLocation, controller.getClass());
        }
    }

    @Override
    public void onControlRevoked(final ToolIOControllable controllable) {
        final ToolIOInterfaceControlEvent event = new ToolIOInterfaceControlEvent() {
            public ToolIOInterfaceControllable getControllableResource() {
                return (ToolIOInterfaceControllable) controllable;
            }
        };

        try {
            // Revocation maps to onControlToBeRevoked, with the same error handling as granting.
            controller.onControlToBeRevoked(event);
        } catch (Throwable throwable) {
            Log.error("Can't revoke control", throwable);
            StackTraceElement caughtLocation = Thread.currentThread().getStackTrace()[1];
            exceptionHandler.handleException(throwable, caughtLocation, controller.getClass());
        }
    }
}
