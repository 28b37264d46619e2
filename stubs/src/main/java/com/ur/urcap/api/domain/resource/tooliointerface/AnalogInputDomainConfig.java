// Stand-in for the plug-in API's analog input domain configuration.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface AnalogInputDomainConfig extends AnalogInputModeConfig {
    AnalogDomain getAnalogDomainForInput0();

    AnalogDomain getAnalogDomainForInput1();

    enum AnalogDomain {
        CURRENT, VOLTAGE
    }
}
