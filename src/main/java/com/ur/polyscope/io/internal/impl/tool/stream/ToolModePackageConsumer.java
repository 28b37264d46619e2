/*
 * Parses TOOL_OUTPUT_INFO robot state packages into ToolModeViewModel values and emits each one
 * through ToolModeModelSource. The package supplies only the output mode and the two digital
 * output modes. The voltage is taken from ToolIOService when the package arrives and combined into
 * the same model.
 */
package com.ur.polyscope.io.internal.impl.tool.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.PackageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.internal.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class ToolModePackageConsumer implements RobotStatePackageConsumer {

    private ToolModeModelSource modelSource;
    private final ToolIOService toolIOService;

    @Inject
    public ToolModePackageConsumer(ToolModeModelSource modelSource, ToolIOService toolIOService) {
        this.modelSource = modelSource;
        this.toolIOService = toolIOService;
    }

    @Override
    public RobotStatePackageType getPackageType() {
        return RobotStatePackageType.TOOL_OUTPUT_INFO;
    }

    @Override
    public int consume(DataInput dataInput, int messageLength) throws IOException {
        // Three single bytes are read in this order: the output mode, then digital modes 0 and 1,
        // matching the three bytes reported by the return value.
        ToolOutputMode toolOutputMode = ToolOutputMode.byId(dataInput.readByte());
        ToolDigitalOutputMode digitalMode0 = ToolDigitalOutputMode.byId(dataInput.readByte());
        ToolDigitalOutputMode digitalMode1 = ToolDigitalOutputMode.byId(dataInput.readByte());

        // The voltage is not part of the package, so the emitted model pairs the freshly parsed
        // modes with whatever ToolIOService reports at this moment.
        Voltage toolOutputVoltage = toolIOService.getToolVoltage();

        modelSource.emit(new ToolModeViewModel(toolOutputMode, digitalMode0, digitalMode1, toolOutputVoltage));
        return PackageConsumer.NumberOf.bytes(3);
    }

    @Override
    public void initialize(RobotState robotState) {
    }

}
