/*
 * Holds the tool I/O configuration in memory (comm info, tool mode, output voltage and per-pin
 * analog input domains) and emits it as preamble script lines. The constructor seeds comm info,
 * mode and voltage with defaults and reads each of the four analog input range slots from the
 * internal tool I/O service. Analog domains are stored as integer ids in an array indexed by pin
 * value and turned back into AnalogDomain by position in AnalogDomain.values().
 * generatePreambleScript follows the same generation split as the conversion strategy: comm and
 * output mode lines only on G5, the voltage line always.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import javax.inject.Inject;

public class ToolIOSettingsImpl implements ToolIOSettings, InstallationComponent, PreambleScript {

    private ToolCommInfo toolCommInfo;
    private ToolMode toolMode;
    private Voltage toolVoltage;
    /**
     * One domain id per analog input slot, indexed by Pin.getPinValue(); the constructor
     * overwrites all four initial 0x01 entries.
     */
    private int[] analogInputRange = new int[]{0x01, 0x01, 0x01, 0x01};
    private GenerationProvider provider;
    private ToolIOController toolIOController;


    @Inject
    public ToolIOSettingsImpl(GenerationProvider provider, ToolIOController toolIOController, InternalToolIOService internalToolIOService) {
        this.provider = provider;
        this.toolIOController = toolIOController;
        // Same defaults the conversion strategy uses for absent attributes.
        toolCommInfo = new ToolCommInfo(false,
                                        ToolAnalogInputViewModel.DEFAULT_BAUD_RATE,
                                        ToolAnalogInputViewModel.DEFAULT_PARITY,
                                        ToolAnalogInputViewModel.DEFAULT_STOP_BITS,
                                        1.5F,
                                        3.5F);
        toolMode = new ToolMode();
        toolVoltage = ToolIOService.DEFAULT_TOOL_OUTPUT_VOLTAGE;

        // Slot i takes the range the internal service reports for input i, for i from 0 through 3.
        for(int i = 0; i < analogInputRange.length; i++) {
            analogInputRange[i] = internalToolIOService.getAnalogInputRange(i);
        }
    }

    @Override
    public ToolCommInfo getToolCommInfo() {
        return toolCommInfo;
    }

    @Override
    public void setToolCommInfo(ToolCommInfo toolCommInfo) {
        this.toolCommInfo = toolCommInfo;
    }

    @Override
    public ToolMode getToolMode() {
        return toolMode;
    }

    @Override
    public void setToolMode(ToolMode toolMode) {
        this.toolMode = toolMode;
    }

    @Override
    public Voltage getToolVoltage() {
        return toolVoltage;
    }

    @Override
    public void setToolVoltage(Voltage toolVoltage) {
        this.toolVoltage = toolVoltage;
    }

    @Override
    public AnalogDomain getAnalogInput(Pin index) {
        // The stored id is used as an index into AnalogDomain.values(), so an id outside that
        // range throws ArrayIndexOutOfBoundsException.
        int id = analogInputRange[index.getPinValue()];
        return AnalogDomain.values()[id];
    }

    @Override
    public void setAnalogInput(Pin index, AnalogDomain analogInputValue) {
        analogInputRange[index.getPinValue()] = analogInputValue.asId();
    }

    @Override
    public int[] getAnalogInputRange() {
        // Returns the live array, so writes by the caller change this object's state.
        return analogInputRange;
    }

    public void setAnalogInputRange(int[] analogInputRange) {
        // Replaces the array reference; later reads by pin must find it long enough for every pin
        // value used.
        this.analogInputRange = analogInputRange;
    }

    public boolean canGenerateScriptCode() {
        return true;
    }

    public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
        if (provider.get() == GenerationService.Generation.G5) {
            writer.appendLine(toolIOController.getSetToolCommunicationString(toolCommInfo));
            writer.appendLine(toolIOController.getSetToolOutputModeString(toolMode.getOutputMode()));
            // Pin modes are emitted with fixed indices 0 and 1, in that order, after the comm and
            // output mode lines.
            writer.appendLine(toolIOController.getSetToolDigitalOutputModeString(0, toolMode.getPin0Mode()));
            writer.appendLine(toolIOController.getSetToolDigitalOutputModeString(1, toolMode.getPin1Mode()));
        }
        // Appended last, for every generation.
        writer.appendLine(toolIOController.getSetToolVoltageString(toolVoltage.getVoltageValue()));
    }

    public Class<?> getType() {
        return ToolIOSettings.class;
    }
}
