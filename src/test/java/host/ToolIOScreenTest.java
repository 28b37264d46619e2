package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.tool.view.ToolIOSwingAdvancedView;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.swing.CardPanel;
import com.ur.swing.number.NumberField;
import com.ur.view.constants.toolcomm.BaudRate;

import javax.swing.JComboBox;

import org.junit.Test;

public class ToolIOScreenTest extends HostTestSupport {
    private static final String PANEL = ".ToolCommInfoPanel.ToolIOSwingView";

    @Test
    public void baudRateChosenOnTheScreenReachesTheController() throws Exception {
        start(GenerationService.Generation.G5);
        CardPanel screen = openToolIOScreen();
        assertTrue(screen instanceof ToolIOSwingAdvancedView);
        JComboBox<?> baudRate = find(screen, "baudRateComboBox" + PANEL);
        ui(() -> {
            baudRate.setSelectedItem(BaudRate.BAUD_57600);
            return null;
        });
        assertTrue(output(), output().contains("set_tool_communication(False, 57600, 0, 1, 1.5, 3.5)"));
    }

    @Test
    public void rxIdleCharsOutOfRangeIsRefused() throws Exception {
        start(GenerationService.Generation.G5);
        NumberField rxIdleChars = find(openToolIOScreen(), "rxIdleCharsNumberField" + PANEL);
        clearOutput();
        ui(() -> {
            rxIdleChars.setText("0");
            rxIdleChars.postActionEvent();
            return null;
        });
        assertEquals(1.5f, (Float) rxIdleChars.getValue(), 0f);
        assertEquals("1.5", rxIdleChars.getText());
        assertEquals(launcher.get(TextResource.class).valueOutOfRange(1.0, "chars", 40.0), rxIdleChars.getErrorMessage());
        assertFalse(output(), output().contains("set_tool_communication"));
    }
}
