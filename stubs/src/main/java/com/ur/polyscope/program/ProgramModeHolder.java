// Stand-in for the host program's program mode: editable until set otherwise.
package com.ur.polyscope.program;

public class ProgramModeHolder {
    private final ProgramMode mode = ProgramMode.Editable;

    public ProgramMode getMode() {
        return mode;
    }

    public enum ProgramMode {
        Editable, ReadOnly
    }
}
