/*
 * Parses TOOL_COMM_INFO robot state packages into ToolCommInfo values and publishes each one
 * through ToolCommInfoModelSource. The read order fixes the wire layout: the enabled flag, then
 * the baud rate, parity and stop bits ids, then the receive and transmit idle-char floats.
 */
package com.ur.polyscope.io.internal.impl.tool.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.PackageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class ToolCommPackageConsumer implements RobotStatePackageConsumer {

    /**
     * Built from the same one boolean, three ints and two floats that consume reads, so the
     * reported size follows the layout; as DataInput reads them, that is 1 + 3×4 + 2×4 = 21 bytes.
     */
    private static final int SIZE_IN_BYTES = PackageConsumer.NumberOf.booleans(1) + PackageConsumer.NumberOf.integers(3)
            + PackageConsumer.NumberOf.floats(2);

    private ToolCommInfoModelSource toolCommInfoModelSource;

    @Inject
    public ToolCommPackageConsumer(ToolCommInfoModelSource toolCommInfoModelSource) {
        this.toolCommInfoModelSource = toolCommInfoModelSource;
    }

    @Override
    public RobotStatePackageType getPackageType() {
        return RobotStatePackageType.TOOL_COMM_INFO;
    }

    @Override
    public int consume(DataInput stream, int messageLength) throws IOException {
        boolean enabled = stream.readBoolean();
        // Each id is mapped through its enum's byId lookup, and the raw ints are not kept.
        BaudRate baudRate = BaudRate.byId(stream.readInt());
        Parity parity = Parity.byId(stream.readInt());
        StopBits stopBits = StopBits.byId(stream.readInt());
        float rxIdleChars = stream.readFloat();
        float txIdleChars = stream.readFloat();
        ToolCommInfo toolCommInfo = new ToolCommInfo(enabled, baudRate, parity, stopBits, rxIdleChars, txIdleChars);
        toolCommInfoModelSource.emit(toolCommInfo);
        return SIZE_IN_BYTES;
    }

    @Override
    public void initialize(RobotState robotState) {
    }

}
