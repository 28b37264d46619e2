// Stand-in for the host program's presenter interface of the I/O tab's tool state.
package com.ur.polyscope.io.tool;

public interface ToolPresenter {
    void setView(ToolIOStateView view);

    void startBackgroundMonitor();

    void stopBackgroundMonitor();
}
