// Stand-in for the host program's internal contract of the controllable tool I/O.
package com.ur.polyscope.io.tool.control;

public interface ToolIOControllable {
    boolean hasControl();
}
