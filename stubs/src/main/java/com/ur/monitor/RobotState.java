// Stand-in for the host program's robot state handed to package consumers on start.
package com.ur.monitor;

public class RobotState {
}
