// Stand-in for the plug-in API's controllable tool I/O, handed to the controller that holds control.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;

public interface ToolIOInterfaceControllable extends ToolIOInterface {
    void setOutputVoltage(OutputVoltage outputVoltage);

    DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactory();

    void setDigitalOutputModeConfig(DigitalOutputModeConfig config);

    AnalogInputModeConfigFactory getAnalogInputModeConfigFactory();

    void setAnalogInputModeConfig(AnalogInputModeConfig config);
}
