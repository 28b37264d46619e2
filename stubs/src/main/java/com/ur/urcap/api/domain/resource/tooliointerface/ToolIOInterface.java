// Stand-in for the plug-in API's read access to the tool I/O.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface ToolIOInterface {
    OutputVoltage getOutputVoltage();

    DigitalOutputModeConfig getDigitalOutputModeConfig();

    AnalogInputModeConfig getAnalogInputModeConfig();

    enum OutputVoltage {
        OUTPUT_VOLTAGE_0V, OUTPUT_VOLTAGE_12V, OUTPUT_VOLTAGE_24V
    }
}
