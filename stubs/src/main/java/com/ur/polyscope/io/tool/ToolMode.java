// Stand-in for the host program's tool output mode value.
package com.ur.polyscope.io.tool;

import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.util.Objects;

public class ToolMode {
    public static final ToolOutputMode DEFAULT_OUTPUT_MODE = ToolOutputMode.OUTPUT;
    public static final ToolDigitalOutputMode DEFAULT_DIGITAL_OUTPUT_MODE = ToolDigitalOutputMode.SINKING;

    private final ToolOutputMode outputMode;
    private final ToolDigitalOutputMode pin0Mode;
    private final ToolDigitalOutputMode pin1Mode;

    public ToolMode() {
        this(DEFAULT_OUTPUT_MODE, DEFAULT_DIGITAL_OUTPUT_MODE, DEFAULT_DIGITAL_OUTPUT_MODE);
    }

    public ToolMode(ToolOutputMode outputMode, ToolDigitalOutputMode pin0Mode, ToolDigitalOutputMode pin1Mode) {
        this.outputMode = outputMode;
        this.pin0Mode = pin0Mode;
        this.pin1Mode = pin1Mode;
    }

    public ToolOutputMode getOutputMode() {
        return outputMode;
    }

    public ToolDigitalOutputMode getPin0Mode() {
        return pin0Mode;
    }

    public ToolDigitalOutputMode getPin1Mode() {
        return pin1Mode;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ToolMode)) {
            return false;
        }
        ToolMode other = (ToolMode) obj;
        return outputMode == other.outputMode && pin0Mode == other.pin0Mode && pin1Mode == other.pin1Mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(outputMode, pin0Mode, pin1Mode);
    }
}
