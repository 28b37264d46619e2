// Stand-in for the host program's tool I/O control service contract.
package com.ur.polyscope.io.tool.control;

public interface ToolIOControlService {
    void clear();

    void requestControl(ToolIOControlRequest... requests);

    void grantControl(ToolIOControlRequest request);

    void revokeControl();

    ToolIOControlRequest[] requests();
}
