// Stand-in for the plug-in API's factory of analog input mode configurations.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;

public interface AnalogInputModeConfigFactory {
    AnalogInputDomainConfig createAnalogInputDomainConfig(AnalogInputDomainConfig.AnalogDomain input0, AnalogInputDomainConfig.AnalogDomain input1);

    CommunicationInterfaceConfig createCommunicationInterfaceConfig(CommunicationInterfaceConfig.BaudRate baudRate,
            CommunicationInterfaceConfig.Parity parity, CommunicationInterfaceConfig.StopBits stopBits,
            double rxIdleChars, double txIdleChars);
}
