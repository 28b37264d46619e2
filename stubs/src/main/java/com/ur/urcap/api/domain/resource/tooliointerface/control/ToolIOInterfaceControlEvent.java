// Stand-in for the plug-in API's event of a tool I/O control grant or revoke.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

public interface ToolIOInterfaceControlEvent {
    ToolIOInterfaceControllable getControllableResource();
}
