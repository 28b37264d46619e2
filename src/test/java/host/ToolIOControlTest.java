/*
 * Exercises granting tool I/O control to plug-in controllers. grant builds a request under a test
 * id, submits it to the ToolIOControlService and grants it at once. The recording controller keeps
 * the controllable it is handed in granted. The tests then drive the tool through it and read the
 * outcome from ToolIOService, ToolIOInterface, the captured output and the Tool I/O screen.
 * Further cases cover revocation, a throwing controller, factory argument checks, CB3 limits,
 * Swing threading and the example plug-in chosen on screen.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.internal.impl.tool.control.ToolIOControlRequestImpl;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.swing.CardPanel;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;
import com.ur.view.constants.toolcomm.BaudRate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ToolIOControlTest extends HostTestSupport {
    /**
     * Set whenever the recording controller is granted control; stays null in tests that grant
     * only to another controller.
     */
    private ToolIOInterfaceControllable granted;

    private final ToolIOInterfaceController recording = new ToolIOInterfaceController() {
        @Override
        public void onControlGranted(ToolIOInterfaceControlEvent event) {
            granted = event.getControllableResource();
        }

        @Override
        public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
        }
    };

    private ToolIOControlRequest grant(ToolIOInterfaceController controller) {
        // The id is "test:" plus the controller's class name, so each anonymous controller class
        // gets its own id.
        ToolIOControlRequest request = new ToolIOControlRequestImpl(new ResourceControllerInfo("test:" + controller.getClass().getName(),
                "Test controller", "Tests"), controller, launcher.get(ExceptionHandler.class));
        ToolIOControlService service = launcher.get(ToolIOControlService.class);
        // Request and grant both run on the test thread, not the Swing thread.
        service.requestControl(request);
        service.grantControl(request);
        return request;
    }

    @Test
    public void grantedControllableWorksUntilRevoked() throws Exception {
        start(GenerationService.Generation.G5);
        ToolIOControlRequest request = grant(recording);
        assertTrue(request.hasControl());
        granted.setOutputVoltage(ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_12V);
        // The voltage set through the controllable reaches the service, and the captured output
        // shows the script command for it.
        assertEquals(Voltage.TWELVE, launcher.get(ToolIOService.class).getToolVoltage());
        assertTrue(output(), output().contains("set_tool_voltage(12)"));

        launcher.get(ToolIOControlService.class).revokeControl();
        assertFalse(request.hasControl());
        try {
            // After the revoke, the same controllable refuses the call with IllegalStateException
            // and the voltage stays at 12.
            granted.setOutputVoltage(ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_24V);
            fail("the revoked proxy forwarded a call");
        } catch (IllegalStateException expected) {
            assertEquals(Voltage.TWELVE, launcher.get(ToolIOService.class).getToolVoltage());
        }
    }

    @Test
    public void throwingControllerReachesTheExceptionHandlerAndTheGrantCompletes() throws Exception {
        start(GenerationService.Generation.G5);
        PrintStream originalErr = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // System.err is swapped only around the grant and restored in finally, so a failing grant
        // cannot leave later output captured.
        System.setErr(new PrintStream(errors, true));
        ToolIOControlRequest request;
        try {
            request = grant(new ToolIOInterfaceController() {
                @Override
                public void onControlGranted(ToolIOInterfaceControlEvent event) {
                    // The grant callback throws; the test expects the grant to finish anyway and
                    // the exception to be reported.
                    throw new IllegalStateException("broken plug-in");
                }

                @Override
                public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
                }
            });
        } finally {
            System.setErr(originalErr);
        }
        assertTrue(request.hasControl());
        // The anonymous controller's binary name is the test class name, then "$" and a number, so
        // only that prefix is matched.
        assertTrue(errors.toString(), errors.toString().contains("Plug-in class " + ToolIOControlTest.class.getName() + "$"));
        assertTrue(errors.toString(), errors.toString().contains("broken plug-in"));
    }

    @Test
    public void toolIOInterfaceReportsWhatTheControllableSet() throws Exception {
        start(GenerationService.Generation.G5);
        grant(recording);
        granted.setOutputVoltage(ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_24V);
        // PUSH_PULL goes to output 0 and SOURCING_PNP to output 1; the checks below read them back
        // in that order.
        granted.setDigitalOutputModeConfig(granted.getDigitalOutputModeConfigFactory().createStandardDigitalOutputModeConfig(
                StandardDigitalOutputModeConfig.OutputMode.PUSH_PULL, StandardDigitalOutputModeConfig.OutputMode.SOURCING_PNP));
        AnalogInputModeConfigFactory factory = granted.getAnalogInputModeConfigFactory();
        // Rx 2.0 and tx 3.0 idle chars lie inside the 1.0 to 40.0 range checked in the argument
        // test below.
        granted.setAnalogInputModeConfig(factory.createCommunicationInterfaceConfig(CommunicationInterfaceConfig.BaudRate.BAUD_1M,
                CommunicationInterfaceConfig.Parity.ODD, CommunicationInterfaceConfig.StopBits.TWO, 2.0, 3.0));

        ToolIOInterface tool = launcher.get(ToolIOInterface.class);
        assertSame(ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_24V, tool.getOutputVoltage());
        StandardDigitalOutputModeConfig outputs = (StandardDigitalOutputModeConfig) tool.getDigitalOutputModeConfig();
        assertSame(StandardDigitalOutputModeConfig.OutputMode.PUSH_PULL, outputs.getOutputModeForOutput0());
        assertSame(StandardDigitalOutputModeConfig.OutputMode.SOURCING_PNP, outputs.getOutputModeForOutput1());
        CommunicationInterfaceConfig comm = (CommunicationInterfaceConfig) tool.getAnalogInputModeConfig();
        assertSame(CommunicationInterfaceConfig.BaudRate.BAUD_1M, comm.getBaudRate());
        // The API's BAUD_1M shows up in the service as BaudRate.BAUD_1000000.
        assertEquals(BaudRate.BAUD_1000000, launcher.get(ToolIOService.class).getToolCommInfo().getBaudRate());

        granted.setDigitalOutputModeConfig(granted.getDigitalOutputModeConfigFactory().createDualPinPowerModeConfig());
        // A domain config set after the communication config replaces it, so the interface then
        // reports an AnalogInputDomainConfig.
        granted.setAnalogInputModeConfig(factory.createAnalogInputDomainConfig(AnalogInputDomainConfig.AnalogDomain.CURRENT,
                AnalogInputDomainConfig.AnalogDomain.VOLTAGE));
        // The dual pin power config replaces the standard pin modes set above.
        assertSame(DigitalOutputModeConfig.ConfigType.DUAL_PIN_POWER_MODE, tool.getDigitalOutputModeConfig().getConfigType());
        AnalogInputDomainConfig domains = (AnalogInputDomainConfig) tool.getAnalogInputModeConfig();
        assertSame(AnalogInputDomainConfig.AnalogDomain.CURRENT, domains.getAnalogDomainForInput0());
    }

    @Test
    public void nullArgumentsAndOutOfRangeIdleCharsAreRefused() throws Exception {
        start(GenerationService.Generation.G5);
        // The factory is taken straight from the launcher, with no grant, so these checks reach
        // only its argument validation.
        AnalogInputModeConfigFactory factory = launcher.get(AnalogInputModeConfigFactory.class);
        try {
            factory.createAnalogInputDomainConfig(null, AnalogInputDomainConfig.AnalogDomain.CURRENT);
            fail("a null domain was taken");
        } catch (IllegalArgumentException expected) {
            // The message must name input0, the parameter that was null.
            assertTrue(expected.getMessage(), expected.getMessage().contains("input0"));
        }
        try {
            factory.createCommunicationInterfaceConfig(CommunicationInterfaceConfig.BaudRate.BAUD_9600,
                    CommunicationInterfaceConfig.Parity.NONE, CommunicationInterfaceConfig.StopBits.ONE, 0.5, 3.0);
            // 0.5 is below the lower bound of 1.0; the message matches
            // TextResource.valueOutOfRange(1.0, "chars", 40.0).
            fail("rx idle chars of 0.5 were taken");
        } catch (IllegalArgumentException expected) {
            assertEquals("Value must be between 1.0 chars and 40.0 chars", expected.getMessage());
        }
    }

    @Test
    public void cb3LacksTheToolIOCapabilities() throws Exception {
        start(GenerationService.Generation.CB3);
        // Control is still granted on CB3; only the missing capabilities fail.
        grant(recording);
        try {
            granted.getDigitalOutputModeConfigFactory();
            fail("CB3 gave a digital output mode factory");
        } catch (UnsupportedOperationException expected) {
            assertTrue(expected.getMessage().contains("DIGITAL_OUTPUT_MODE"));
        }
        try {
            // The analog factory itself is available, and 1.5 and 3.5 are in range, so the refusal
            // comes from the missing communication capability rather than from the values.
            granted.getAnalogInputModeConfigFactory().createCommunicationInterfaceConfig(CommunicationInterfaceConfig.BaudRate.BAUD_9600,
                    CommunicationInterfaceConfig.Parity.NONE, CommunicationInterfaceConfig.StopBits.ONE, 1.5, 3.5);
            fail("CB3 made a communication interface config");
        } catch (UnsupportedOperationException expected) {
            assertTrue(expected.getMessage().contains("COMMUNICATION_INTERFACE_MODE"));
        }
    }

    @Test
    public void controlGrantedOffTheSwingThreadUpdatesTheScreenOnTheSwingThread() throws Exception {
        start(GenerationService.Generation.G5);
        CardPanel screen = openToolIOScreen();
        JComboBox<?> controlledBy = find(screen, "controlCombobox.ToolIOSwingView");
        List<Boolean> onSwingThread = new ArrayList<>();
        // Fires when the combo box's model is replaced, and records whether that happened on the
        // event dispatch thread.
        controlledBy.addPropertyChangeListener("model", event -> onSwingThread.add(SwingUtilities.isEventDispatchThread()));
        ToolIOControlRequest request = grant(recording);
        // Waits until screen updates already queued on the Swing thread have run.
        ui(() -> null);
        assertFalse(onSwingThread.isEmpty());
        assertFalse(onSwingThread.contains(false));
        // The selected item must be the very info object of the granted request.
        assertSame(request.getResourceControllerInfo(), ui(controlledBy::getSelectedItem));
        // While a controller holds control, the tool mode panel is disabled for the user.
        assertFalse(((JPanel) find(screen, "ToolModePanel.ToolIOSwingView")).isEnabled());
    }

    @Test
    public void examplePluginIsChosenOnTheScreenAndTheUserTakesControlBack() throws Exception {
        start(GenerationService.Generation.G5, true);
        CardPanel screen = openToolIOScreen();
        JComboBox<?> controlledBy = find(screen, "controlCombobox.ToolIOSwingView");
        ResourceControllerInfo plugin = ui(() -> {
            // Picks the first ResourceControllerInfo entry, skipping entries of any other type.
            for (int i = 0; i < controlledBy.getItemCount(); i++) {
                if (controlledBy.getItemAt(i) instanceof ResourceControllerInfo) {
                    return (ResourceControllerInfo) controlledBy.getItemAt(i);
                }
            }
            return null;
        });
        assertNotNull(plugin);
        assertEquals("Example Tool I/O Controller", plugin.getDisplayName());
        assertEquals("Example Robotics", plugin.getVendorName());
        assertEquals("host.example.toolio:host.ExampleToolIOController", plugin.getId());

        JPanel toolMode = find(screen, "ToolModePanel.ToolIOSwingView");
        ui(() -> {
            // Choosing the plug-in on screen grants it control, and the output then carries the
            // settings it applies.
            controlledBy.setSelectedItem(plugin);
            return null;
        });
        assertTrue(output(), output().contains("set_tool_voltage(24)"));
        assertTrue(output(), output().contains("set_tool_output_mode(1)"));
        assertTrue(output(), output().contains("set_tool_communication(True, 57600, 2, 2, 2.0, 4.0)"));
        assertFalse(toolMode.isEnabled());

        ui(() -> {
            // Index 0 is the entry that hands control back to the user, which revokes the plug-in.
            controlledBy.setSelectedIndex(0);
            return null;
        });
        // The output must then contain "control is being revoked", and the tool mode panel must be
        // enabled again.
        assertTrue(output(), output().contains("control is being revoked"));
        assertTrue(toolMode.isEnabled());
    }
}
