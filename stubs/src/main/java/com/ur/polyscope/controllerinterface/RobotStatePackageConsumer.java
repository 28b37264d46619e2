// Stand-in for the host program's consumer of one robot-state sub-package type.
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

public interface RobotStatePackageConsumer extends PackageConsumer {
    RobotStatePackageType getPackageType();

    int consume(DataInput stream, int messageLength) throws IOException;

    void initialize(RobotState robotState);
}
