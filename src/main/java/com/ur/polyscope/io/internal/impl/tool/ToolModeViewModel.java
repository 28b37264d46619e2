/*
 * Immutable snapshot of the tool output mode, both digital pin modes and the tool voltage, passed
 * from presenter to view and back from view to presenter.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.monitor.StreamedModel;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

public class ToolModeViewModel implements StreamedModel {

    public final ToolOutputMode outputMode;
    public final ToolDigitalOutputMode pin0Mode;
    public final ToolDigitalOutputMode pin1Mode;
    public final Voltage toolOutputVoltage;

    public ToolModeViewModel(ToolOutputMode outputMode, ToolDigitalOutputMode pin0Mode, ToolDigitalOutputMode pin1Mode, Voltage toolOutputVoltage) {
        this.outputMode = outputMode;
        this.pin0Mode = pin0Mode;
        this.pin1Mode = pin1Mode;
        this.toolOutputVoltage = toolOutputVoltage;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ToolModeViewModel) {
            ToolModeViewModel other = (ToolModeViewModel) obj;
            // Enum fields compare by identity, but voltages compare by getVoltageValue, so two
            // distinct Voltage objects with the same value count as equal; a null
            // toolOutputVoltage on either side throws NullPointerException.
            if (this.outputMode == other.outputMode && this.pin0Mode == other.pin0Mode && this.pin1Mode == other.pin1Mode
                    && this.toolOutputVoltage.getVoltageValue() == other.toolOutputVoltage.getVoltageValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints the voltage's numeric value rather than the Voltage object, with an extra space
        // after each field name.
        return "ToolModeViewModel{" +
                "outputMode=" + " " + outputMode +
                ", pin0Mode=" + " " + pin0Mode +
                ", pin1Mode=" + " " + pin1Mode +
                ", toolOutputVoltage=" + " " + toolOutputVoltage.getVoltageValue() +
                '}';
    }
}
