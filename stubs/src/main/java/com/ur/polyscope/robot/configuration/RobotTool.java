// Stand-in for the host program's tool flange configuration: the maximum current per output mode.
package com.ur.polyscope.robot.configuration;

import com.ur.view.constants.dev.ToolOutputMode;

public class RobotTool {
    public float getMaximumCurrent(ToolOutputMode mode) {
        return mode == ToolOutputMode.POWER ? 2.0f : 0.6f;
    }
}
