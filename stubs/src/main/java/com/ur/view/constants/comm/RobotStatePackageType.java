// Stand-in for the host program's robot-state sub-package types; the number is the type byte in the stream.
package com.ur.view.constants.comm;

public enum RobotStatePackageType {
    TOOL_COMM_INFO(1), TOOL_OUTPUT_INFO(2);

    private final int number;

    RobotStatePackageType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
