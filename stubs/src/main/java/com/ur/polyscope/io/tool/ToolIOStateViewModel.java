// Stand-in for the host program's view model of the I/O tab's tool state.
package com.ur.polyscope.io.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.view.constants.dev.ToolOutputMode;

public class ToolIOStateViewModel {
    public final DigitalOutputModel outputModel;
    public final boolean toolCommEnabled;
    public final AnalogCommModel commModel;
    public final AnalogInputModel inputModel;

    public ToolIOStateViewModel(DigitalOutputModel outputModel, boolean toolCommEnabled, AnalogCommModel commModel, AnalogInputModel inputModel) {
        this.outputModel = outputModel;
        this.toolCommEnabled = toolCommEnabled;
        this.commModel = commModel;
        this.inputModel = inputModel;
    }

    @Override
    public String toString() {
        return "Output: " + outputModel + "\nTool communication enabled: " + toolCommEnabled
                + "\nCommunication: " + commModel + "\nAnalog inputs: " + inputModel;
    }

    public static class AnalogInputModel {
        public final AnalogDomain pin2Domain;
        public final AnalogDomain pin3Domain;

        public AnalogInputModel() {
            this(AnalogDomain.VOLTAGE, AnalogDomain.VOLTAGE);
        }

        public AnalogInputModel(AnalogDomain pin2Domain, AnalogDomain pin3Domain) {
            this.pin2Domain = pin2Domain;
            this.pin3Domain = pin3Domain;
        }

        @Override
        public String toString() {
            return "analog_in[2]=" + pin2Domain + ", analog_in[3]=" + pin3Domain;
        }
    }

    public static class AnalogCommModel {
        public final String baudRate;
        public final String parity;
        public final String stopBits;
        public final String rxIdleChars;
        public final String txIdleChars;

        public AnalogCommModel() {
            this("-", "-", "-", "-", "-");
        }

        public AnalogCommModel(String baudRate, String parity, String stopBits, String rxIdleChars, String txIdleChars) {
            this.baudRate = baudRate;
            this.parity = parity;
            this.stopBits = stopBits;
            this.rxIdleChars = rxIdleChars;
            this.txIdleChars = txIdleChars;
        }

        @Override
        public String toString() {
            return "baud rate " + baudRate + ", parity " + parity + ", stop bits " + stopBits
                    + ", rx idle chars " + rxIdleChars + ", tx idle chars " + txIdleChars;
        }
    }

    public static class DigitalOutputModel {
        public final boolean pin0Enabled;
        public final boolean pin1Enabled;
        public final ToolOutputMode outputMode;
        public final float maximumCurrent;

        public DigitalOutputModel() {
            this(false, false, null, 0f);
        }

        public DigitalOutputModel(boolean pin0Enabled, boolean pin1Enabled, ToolOutputMode outputMode, float maximumCurrent) {
            this.pin0Enabled = pin0Enabled;
            this.pin1Enabled = pin1Enabled;
            this.outputMode = outputMode;
            this.maximumCurrent = maximumCurrent;
        }

        @Override
        public String toString() {
            return "mode " + outputMode + ", pin 0 " + (pin0Enabled ? "enabled" : "disabled") + ", pin 1 "
                    + (pin1Enabled ? "enabled" : "disabled") + ", maximum current " + maximumCurrent + " A";
        }
    }
}
