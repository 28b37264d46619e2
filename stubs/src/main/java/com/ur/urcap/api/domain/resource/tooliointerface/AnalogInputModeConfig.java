// Stand-in for the plug-in API's analog input mode configuration.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface AnalogInputModeConfig {
    ConfigType getConfigType();

    enum ConfigType {
        ANALOG_INPUT_DOMAIN, TOOL_COMMUNICATION_INTERFACE
    }
}
