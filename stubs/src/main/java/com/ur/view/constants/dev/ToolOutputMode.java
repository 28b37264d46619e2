// Stand-in for the host program's tool output mode; ids as set_tool_output_mode takes them.
package com.ur.view.constants.dev;

public enum ToolOutputMode {
    OUTPUT, POWER;

    public int getId() {
        return ordinal();
    }

    public static ToolOutputMode byId(int id) {
        return values()[id];
    }
}
