// Stand-in for the host program's tool digital output pin mode; ids as set_tool_digital_output_mode takes them.
package com.ur.view.constants.dev;

public enum ToolDigitalOutputMode {
    DISABLED, SINKING, SOURCING, PUSH_PULL;

    public int getId() {
        return ordinal();
    }

    public static ToolDigitalOutputMode byId(int id) {
        return values()[id];
    }
}
