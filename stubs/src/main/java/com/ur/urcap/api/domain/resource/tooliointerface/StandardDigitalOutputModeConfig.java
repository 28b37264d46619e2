// Stand-in for the plug-in API's standard digital output mode configuration.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface StandardDigitalOutputModeConfig extends DigitalOutputModeConfig {
    OutputMode getOutputModeForOutput0();

    OutputMode getOutputModeForOutput1();

    enum OutputMode {
        SINKING_NPN, SOURCING_PNP, PUSH_PULL
    }
}
