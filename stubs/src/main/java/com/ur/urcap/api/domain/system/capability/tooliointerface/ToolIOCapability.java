// Stand-in for the plug-in API's tool I/O capabilities.
package com.ur.urcap.api.domain.system.capability.tooliointerface;

public enum ToolIOCapability {
    DIGITAL_OUTPUT_MODE, COMMUNICATION_INTERFACE_MODE
}
