/*
 * Round-trips tool I/O settings through saved installation files and checks the script preamble
 * built from them. changeSettings puts known values on the ToolIOService. saveAndChange then
 * writes them to a temporary file and overwrites every setting with different values, so a later
 * load passes only if the file really restores each field. Other tests write hand-made files to
 * cover an unknown enum value, an alternate section name, and stored controllers with and without
 * a plug-in that offers them.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallationTest extends HostTestSupport {
    /**
     * Every field differs from what saveAndChange sets afterwards (enabled vs disabled, 57600 vs
     * 9600, EVEN vs ODD, TWO vs ONE, 2.5/4.5 vs 9/9), so each field is proved by the load.
     */
    private static final ToolCommInfo COMM = new ToolCommInfo(true, BaudRate.BAUD_57600, Parity.EVEN, StopBits.TWO, 2.5f, 4.5f);
    /**
     * The preamble test expects this mode as output mode 1, with pin 0 as digital output mode 3
     * and pin 1 as mode 2.
     */
    private static final ToolMode POWER = new ToolMode(ToolOutputMode.POWER, ToolDigitalOutputMode.PUSH_PULL, ToolDigitalOutputMode.SOURCING);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ToolIOService changeSettings(Voltage voltage, AnalogDomain domain) {
        ToolIOService service = launcher.get(ToolIOService.class);
        service.setToolCommInfo(COMM);
        service.setToolOutputMode(POWER);
        service.setToolVoltage(voltage);
        // The same domain goes to both analog inputs, so the checks may read either pin.
        service.setAnalogInputDomains(domain, domain);
        return service;
    }

    private File saveAndChange() throws Exception {
        File file = folder.newFile();
        // Saved before the overwrites below, so the file holds the values from changeSettings.
        launcher.saveInstallation(file);
        ToolIOService service = launcher.get(ToolIOService.class);
        service.setToolCommInfo(new ToolCommInfo(false, BaudRate.BAUD_9600, Parity.ODD, StopBits.ONE, 9f, 9f));
        service.setToolOutputMode(new ToolMode());
        service.setToolVoltage(Voltage.ZERO);
        service.setAnalogInputDomains(AnalogDomain.VOLTAGE, AnalogDomain.VOLTAGE);
        return file;
    }

    @Test
    public void g5SavesAndLoadsEveryToolSetting() throws Exception {
        start(GenerationService.Generation.G5);
        ToolIOService service = changeSettings(Voltage.TWELVE, AnalogDomain.CURRENT);
        launcher.loadInstallation(saveAndChange());
        assertEquals(COMM, service.getToolCommInfo());
        assertEquals(POWER, service.getToolMode());
        assertEquals(Voltage.TWELVE, service.getToolVoltage());
        assertEquals(AnalogDomain.CURRENT, service.getAnalogInput(Pin.THREE));
    }

    @Test
    public void fileThatCannotBeReadLeavesTheCurrentSettings() throws Exception {
        start(GenerationService.Generation.G5);
        ToolIOService service = changeSettings(Voltage.TWELVE, AnalogDomain.CURRENT);
        File file = folder.newFile();
        // The enabled=false line comes before the bad key, yet the catch expects COMM still
        // enabled, so a failing load must apply none of the file's earlier entries.
        Files.writeString(file.toPath(), "[ToolIOSettings]\nenabled=false\ntoolOutputMode=NO_SUCH_MODE\n");
        try {
            launcher.loadInstallation(file);
            fail("an unknown output mode was loaded");
        } catch (IllegalArgumentException expected) {
            assertEquals(COMM, service.getToolCommInfo());
        }
    }

    @Test
    public void cb3SavesOnlyTheVoltage() throws Exception {
        start(GenerationService.Generation.CB3);
        ToolIOService service = changeSettings(Voltage.TWENTY_FOUR, AnalogDomain.CURRENT);
        launcher.loadInstallation(saveAndChange());
        // Only the voltage comes back. The comm info ends disabled at 115200 baud, matching
        // neither the saved 57600 nor the 9600 set afterwards, and the mode and domains stay at
        // their defaults.
        assertEquals(Voltage.TWENTY_FOUR, service.getToolVoltage());
        assertFalse(service.getToolCommInfo().isEnabled());
        assertEquals(BaudRate.BAUD_115200, service.getToolCommInfo().getBaudRate());
        assertEquals(new ToolMode(), service.getToolMode());
        assertEquals(AnalogDomain.VOLTAGE, service.getAnalogInput(Pin.TWO));
    }

    @Test
    public void aliasTypeNameAndIntegerVoltageLoad() throws Exception {
        start(GenerationService.Generation.G5);
        File file = folder.newFile();
        // The section header differs from ToolIOSettings and the voltage is a bare integer, yet 12
        // must still map to Voltage.TWELVE.
        Files.writeString(file.toPath(), "[ToolCommSettings]\ntoolOutputVoltage=12\n");
        launcher.loadInstallation(file);
        assertEquals(Voltage.TWELVE, launcher.get(ToolIOService.class).getToolVoltage());
    }

    @Test
    public void preambleHasEveryToolSettingOnG5() throws Exception {
        start(GenerationService.Generation.G5);
        changeSettings(Voltage.TWELVE, AnalogDomain.CURRENT);
        // The order is communication, output mode, digital output mode for pin 0 then pin 1, then
        // voltage. EVEN parity and TWO stop bits both appear as 2, and the analog domains add no
        // line.
        assertEquals("set_tool_communication(True, 57600, 2, 2, 2.5, 4.5)\nset_tool_output_mode(1)\n"
                + "set_tool_digital_output_mode(0, 3)\nset_tool_digital_output_mode(1, 2)\nset_tool_voltage(12)\n",
                launcher.programPreamble());
    }

    @Test
    public void preambleHasOnlyTheVoltageOnCb3() throws Exception {
        start(GenerationService.Generation.CB3);
        changeSettings(Voltage.TWELVE, AnalogDomain.CURRENT);
        // On CB3 the same settings yield only the voltage line.
        assertEquals("set_tool_voltage(12)\n", launcher.programPreamble());
    }

    @Test
    public void storedControllerThatNoPluginOffersIsHeldByAMissingPlaceholder() throws Exception {
        start(GenerationService.Generation.G5);
        File file = folder.newFile();
        // No example plug-in is started, so nothing offers this stored id.
        Files.writeString(file.toPath(), "[ResourceControlSettings]\nToolIOInterfaceControllable.id=gone:Controller\n"
                + "ToolIOInterfaceControllable.name=Gone\nToolIOInterfaceControllable.vendor=Nobody\n");
        launcher.loadInstallation(file);
        ToolIOControlRequest[] requests = launcher.get(ToolIOControlService.class).requests();
        assertEquals(1, requests.length);
        assertTrue(requests[0].hasControl());
        // The stored controller still holds control through a placeholder that is flagged missing
        // and keeps the id from the file.
        assertTrue(requests[0].getResourceControllerInfo().isMissing());
        assertEquals("gone:Controller", requests[0].getResourceControllerInfo().getId());
    }

    @Test
    public void storedControllerThatThePluginOffersHoldsControlAgain() throws Exception {
        start(GenerationService.Generation.G5, true);
        ToolIOControlService control = launcher.get(ToolIOControlService.class);
        // Assumes the plug-in's own request is first in the list.
        control.grantControl(control.requests()[0]);
        File file = folder.newFile();
        launcher.saveInstallation(file);
        // Revoking after the save means any control held after the load can only come from the
        // file.
        control.revokeControl();
        launcher.loadInstallation(file);
        ToolIOControlRequest[] requests = control.requests();
        assertEquals(1, requests.length);
        assertTrue(requests[0].hasControl());
        assertEquals("host.example.toolio:host.ExampleToolIOController", requests[0].getResourceControllerInfo().getId());
    }
}
