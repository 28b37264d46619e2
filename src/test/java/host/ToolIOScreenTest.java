/*
 * Drives the Tool I/O screen of a G5 host through its own Swing components and checks which script
 * calls then appear in output(). Each test starts the host, opens the screen, makes its changes
 * inside a ui(...) block, then inspects the result. A baud-rate choice and the tool output and
 * analog settings must each show up as a script call. An out-of-range idle-chars entry must be
 * refused with no script, and the screen's preferred width must stay under a bound. Named
 * components are found by dotted name paths built on PANEL, and unnamed combo boxes are picked by
 * item type through comboHolding.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.tool.view.ToolIOSwingAdvancedView;
import com.ur.polyscope.io.internal.impl.tool.view.ToolIOSwingView;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.swing.CardPanel;
import com.ur.swing.number.NumberField;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.Test;

public class ToolIOScreenTest extends HostTestSupport {
    /**
     * Suffix for names of components inside ToolCommInfoPanel: its leading dot joins it to a
     * child's own name, and substring(1) drops that dot to name the panel itself,
     * "ToolCommInfoPanel.ToolIOSwingView".
     */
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
        // Only the baud rate, 57600, is set by this test; the other arguments come from what the
        // screen already held, and the 1.5 equals the idle-chars value that
        // rxIdleCharsOutOfRangeIsRefused finds kept.
        assertTrue(output(), output().contains("set_tool_communication(False, 57600, 0, 1, 1.5, 3.5)"));
    }

    @Test
    public void rxIdleCharsOutOfRangeIsRefused() throws Exception {
        start(GenerationService.Generation.G5);
        NumberField rxIdleChars = find(openToolIOScreen(), "rxIdleCharsNumberField" + PANEL);
        // Cleared after the screen opens, so the last check sees only output that follows the
        // edit.
        clearOutput();
        ui(() -> {
            // 0 lies below the 1.0 to 40.0 chars range named in the expected message, so the field
            // must keep 1.5 as both value and text and show that message.
            rxIdleChars.setText("0");
            rxIdleChars.postActionEvent();
            return null;
        });
        // A delta of 0 asks for exactly 1.5.
        assertEquals(1.5f, (Float) rxIdleChars.getValue(), 0f);
        assertEquals("1.5", rxIdleChars.getText());
        assertEquals(launcher.get(TextResource.class).valueOutOfRange(1.0, "chars", 40.0), rxIdleChars.getErrorMessage());
        // A refused entry must send no set_tool_communication script.
        assertFalse(output(), output().contains("set_tool_communication"));
    }

    @Test
    public void toolOutputAndAnalogDomainChosenOnTheScreenReachTheController() throws Exception {
        start(GenerationService.Generation.G5);
        CardPanel screen = openToolIOScreen();
        Container toolMode = find(screen, "ToolModePanel.ToolIOSwingView");
        ui(() -> {
            // The voltage combo is the first one, index 0, in the tool-mode panel whose items are
            // Voltage values.
            comboHolding(toolMode, Voltage.class, 0).setSelectedItem(Voltage.TWELVE);
            ((AbstractButton) find(toolMode, ToolIOSwingView.POWER_MODE)).doClick();
            ((AbstractButton) find(toolMode, ToolIOSwingView.STANDARD_OUTPUT_MODE)).doClick();
            ((JComboBox<?>) find(toolMode, ToolIOSwingView.DIGITAL_0_MODE)).setSelectedItem(ToolDigitalOutputMode.PUSH_PULL);
            ((AbstractButton) find(screen, "analogInputs" + PANEL)).doClick();
            // Index 1 takes the second AnalogDomain combo in the panel; the expected
            // set_tool_analog_input_domain(1, 0) has 1 as its first argument as well.
            comboHolding(find(screen, PANEL.substring(1)), AnalogDomain.class, 1).setSelectedItem(AnalogDomain.CURRENT);
            return null;
        });
        // Each script need only appear somewhere in the output, in any order; two
        // set_tool_output_mode calls are expected because two mode buttons are clicked.
        for (String script : new String[] {"set_tool_voltage(12)", "set_tool_output_mode(1)", "set_tool_output_mode(0)",
                "set_tool_digital_output_mode(0, 3)", "set_tool_analog_input_domain(1, 0)"}) {
            assertTrue(script + " missing in " + output(), output().contains(script));
        }
    }

    @Test
    public void secondRowCardsAreNotPaddedToTheControlCardWidth() throws Exception {
        start(GenerationService.Generation.G5);
        CardPanel screen = openToolIOScreen();
        // ui hands back the block's result, here the preferred width.
        int width = ui(() -> screen.getPreferredSize().width);
        // The bound is 2 * 1085 = 2170 pixels, so a width of 2170 or more fails.
        assertTrue("preferred width " + width, width < 2 * 1085);
    }

    /** The combo box at the index among those whose items are of the given type: the screen leaves them unnamed. */
    private static JComboBox<?> comboHolding(Container container, Class<?> itemType, int index) {
        // Only the first item's type is tested; an empty combo with a default model gives null
        // there, and isInstance(null) is false, so it is skipped. The index counts matches in the
        // order findAll returns them, and too few matches make get fail.
        return (JComboBox<?>) findAll(container, child -> child instanceof JComboBox
                && itemType.isInstance(((JComboBox<?>) child).getItemAt(0))).get(index);
    }
}
