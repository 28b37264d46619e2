// Example plug-in controller (no part of the bundle): loaded from the example plug-in bundle, it sets the tool I/O when granted control.
package host;

import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

public class ExampleToolIOController implements ToolIOInterfaceController {
    @Override
    public void onControlGranted(ToolIOInterfaceControlEvent event) {
        ToolIOInterfaceControllable controllable = event.getControllableResource();
        controllable.setOutputVoltage(ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_24V);
        controllable.setDigitalOutputModeConfig(controllable.getDigitalOutputModeConfigFactory().createDualPinPowerModeConfig());
        controllable.setAnalogInputModeConfig(controllable.getAnalogInputModeConfigFactory().createCommunicationInterfaceConfig(
                CommunicationInterfaceConfig.BaudRate.BAUD_57600, CommunicationInterfaceConfig.Parity.EVEN,
                CommunicationInterfaceConfig.StopBits.TWO, 2.0, 4.0));
        System.out.println("# example plug-in: control granted; set 24 V, dual pin power, communication interface 57600 even two 2.0 4.0");
    }

    @Override
    public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
        System.out.println("# example plug-in: control is being revoked");
    }
}
