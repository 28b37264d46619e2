// Stand-in for the host program's robot configuration.
package com.ur.polyscope.robot.configuration;

public class RobotConfigurationProvider {
    private final RobotTool robotTool = new RobotTool();

    public RobotTool getRobotTool() {
        return robotTool;
    }
}
