// Stand-in for the host program's I/O service: analog input ranges (streamed as the Masterboard model), output pins and their numbering.
package com.ur.polyscope.io.tool;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Singleton;

@Singleton
@Source(Masterboard.class)
public class InternalToolIOService extends ModelSource<Masterboard> {
    /** Digital outputs are numbered with the 8 standard outputs first, then the 2 tool outputs. */
    private static final int STANDARD_OUTPUTS = 8;
    private static final int TOOL_OUTPUTS = 2;

    private final int[] analogInputRange = {1, 1, 1, 1};
    private final boolean[] outputEnabled = new boolean[STANDARD_OUTPUTS + TOOL_OUTPUTS];

    public InternalToolIOService() {
        java.util.Arrays.fill(outputEnabled, true);
        broadcaster.next(new Masterboard(analogInputRange));
    }

    public synchronized int getAnalogInputRange(int pin) {
        return analogInputRange[pin];
    }

    public synchronized void setAnalogInputRange(int pin, int domainId) {
        analogInputRange[pin] = domainId;
        broadcaster.next(new Masterboard(analogInputRange));
    }

    /** In power mode the tool outputs supply power and cannot be switched as digital outputs. */
    public synchronized void configureOutputPins(ToolOutputMode mode) {
        for (int i = STANDARD_OUTPUTS; i < outputEnabled.length; i++) {
            outputEnabled[i] = mode != ToolOutputMode.POWER;
        }
    }

    public String getToolAnalogInputPinDisplayName(int pin) {
        return "analog_in[" + (pin + 2) + "]";
    }

    /** 0: the pin's own enabled flag decides, 1: only while the program is editable, 2: never. */
    public int getToolDigitalOutputPinModificationChoice(int pin) {
        return 0;
    }

    public synchronized boolean isIOPinEnabled(int pin) {
        return outputEnabled[pin];
    }
}
