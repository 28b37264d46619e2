package host;

import static org.junit.Assert.assertTrue;

import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.platform.api.GenerationService;

import org.junit.Test;

public class BundleStartTest extends HostTestSupport {
    @Test
    public void toolVoltageReachesTheController() throws Exception {
        start(GenerationService.Generation.G5).get(ToolIOService.class).setToolVoltage(Voltage.TWENTY_FOUR);
        assertTrue(output(), output().contains("set_tool_voltage(24)"));
    }
}
