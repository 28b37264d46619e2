// Stand-in for the host program's I/O tab view of the tool state.
package com.ur.polyscope.io.tool;

public interface ToolIOStateView {
    void updateView(ToolIOStateViewModel model);
}
