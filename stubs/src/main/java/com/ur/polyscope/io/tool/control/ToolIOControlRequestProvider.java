// Stand-in for the host program's extension point that offers tool I/O control requests.
package com.ur.polyscope.io.tool.control;

public interface ToolIOControlRequestProvider {
    ToolIOControlRequest[] get();
}
