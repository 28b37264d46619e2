/*
 * Drives the tool state consumers with robot state packages built byte by byte. It checks both the
 * byte counts the consumers report and the view model the ToolPresenter shows. Each package is a
 * four-byte total length, then a one-byte type, then the payload the consumer reads. feed
 * concatenates the packages into one stream for the launcher's reader and returns the last model
 * pushed to the recording view.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.ToolIOStateViewModel;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.ToolOutputMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class RobotStateTest extends HostTestSupport {
    private final List<ToolIOStateViewModel> shown = new ArrayList<>();

    private static byte[] toolOutputPackage(ToolOutputMode mode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The length counts the whole package: 4 length bytes + 1 type byte + 3 payload bytes = 8.
        out.writeInt(8);
        out.writeByte(RobotStatePackageType.TOOL_OUTPUT_INFO.getNumber());
        out.write(new byte[] {(byte) mode.getId(), 1, 2});
        return bytes.toByteArray();
    }

    private static byte[] toolCommPackage(boolean enabled) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // 4 + 1 + 1 boolean + three 4-byte ints + two 4-byte floats = 26, which leaves a 21-byte
        // payload.
        out.writeInt(26);
        out.writeByte(RobotStatePackageType.TOOL_COMM_INFO.getNumber());
        out.writeBoolean(enabled);
        out.writeInt(115200);
        out.writeInt(2);
        out.writeInt(1);
        out.writeFloat(1.5f);
        out.writeFloat(3.25f);
        return bytes.toByteArray();
    }

    /** Starts the tool state monitor as the launcher does, feeds the stream and waits for the Swing thread. */
    private ToolIOStateViewModel feed(byte[]... packages) throws Exception {
        ToolPresenter presenter = launcher.get(ToolPresenter.class);
        presenter.setView(shown::add);
        presenter.startBackgroundMonitor();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] each : packages) {
            stream.write(each);
        }
        launcher.readRobotState(new ByteArrayInputStream(stream.toByteArray()));
        // An empty invokeAndWait returns only after the events queued before it have run, so
        // updates posted to the Swing thread during reading are already in shown.
        SwingUtilities.invokeAndWait(() -> { });
        // Fails with an index error if no model reached the view.
        return shown.get(shown.size() - 1);
    }

    @Test
    public void consumersReadTheirBytesAndReturnTheCount() throws Exception {
        start(GenerationService.Generation.G5);
        for (RobotStatePackageConsumer consumer : launcher.extensions(RobotStatePackageConsumer.class)) {
            boolean comm = consumer.getPackageType() == RobotStatePackageType.TOOL_COMM_INFO;
            byte[] bytes = comm ? toolCommPackage(true) : toolOutputPackage(ToolOutputMode.OUTPUT);
            // Offset 5 skips the length and type so the consumer gets only its payload, while the
            // length passed next still counts the header.
            DataInputStream payload = new DataInputStream(new ByteArrayInputStream(bytes, 5, bytes.length - 5));
            assertEquals(comm ? 21 : 3, consumer.consume(payload, bytes.length));
            // Nothing is left over, so each consumer read exactly its own payload.
            assertEquals(0, payload.available());
        }
    }

    @Test
    public void commPackageReachesTheStateViewFormatted() throws Exception {
        start(GenerationService.Generation.G5);
        // The analog domain in the model comes from this service setting, not from the packages.
        launcher.get(ToolIOService.class).setAnalogInputDomains(AnalogDomain.CURRENT, AnalogDomain.VOLTAGE);
        ToolIOStateViewModel model = feed(toolOutputPackage(ToolOutputMode.OUTPUT), toolCommPackage(true));
        assertTrue(model.toolCommEnabled);
        assertEquals("115200", model.commModel.baudRate);
        // Parity 2 from the package is shown as "Even" and stop bits 1 as "One"; the two floats
        // are formatted to two decimals.
        assertEquals("Even", model.commModel.parity);
        assertEquals("One", model.commModel.stopBits);
        assertEquals("1.50", model.commModel.rxIdleChars);
        assertEquals("3.25", model.commModel.txIdleChars);
        assertSame(ToolOutputMode.OUTPUT, model.outputModel.outputMode);
        // OUTPUT mode enables both pins; the next test shows that POWER disables them.
        assertTrue(model.outputModel.pin0Enabled && model.outputModel.pin1Enabled);
        assertSame(AnalogDomain.CURRENT, model.inputModel.pin2Domain);
    }

    @Test
    public void powerModeLeavesThePinsDisabled() throws Exception {
        start(GenerationService.Generation.G5);
        ToolIOStateViewModel model = feed(toolOutputPackage(ToolOutputMode.POWER), toolCommPackage(true));
        assertSame(ToolOutputMode.POWER, model.outputModel.outputMode);
        assertFalse(model.outputModel.pin0Enabled || model.outputModel.pin1Enabled);
    }

    @Test
    public void disabledCommGivesTheDefaultCommModel() throws Exception {
        start(GenerationService.Generation.G5);
        ToolIOStateViewModel model = feed(toolCommPackage(false));
        assertFalse(model.toolCommEnabled);
        // Compared as text against a fresh default model, so the baud rate and idle chars carried
        // in the package must not appear when comm is disabled.
        assertEquals(new ToolIOStateViewModel.AnalogCommModel().toString(), model.commModel.toString());
    }
}
