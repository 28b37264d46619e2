// Stand-in for the plug-in API's factory of digital output mode configurations.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;

public interface DigitalOutputModeConfigFactory {
    DigitalOutputModeConfig createDualPinPowerModeConfig();

    StandardDigitalOutputModeConfig createStandardDigitalOutputModeConfig(StandardDigitalOutputModeConfig.OutputMode output0,
            StandardDigitalOutputModeConfig.OutputMode output1);
}
