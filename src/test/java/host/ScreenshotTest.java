/*
 * Checks the screenshot run for the tool I/O installation screen. The output directory is taken
 * from the polyscope.screenshots property, and the test expects two PNG files there. A listener on
 * installation changes records the tool output mode each time the installation changes, until the
 * second file exists.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.util.event.EventManager;
import com.ur.view.constants.dev.ToolOutputMode;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreenshotTest extends HostTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void contributionWritesBothScreenshotsTheSecondWithDualPinPower() throws Exception {
        // Skipped on headless machines, since the window must really be shown.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        start(GenerationService.Generation.G5);
        File directory = folder.newFolder();
        System.setProperty("polyscope.screenshots", directory.getPath());
        File second = new File(directory, "installation_toolcommsetup_dual_pin_powered.png");
        ToolOutputMode[] modeBeforeSecond = new ToolOutputMode[1];
        launcher.get(EventManager.class).addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationModified() {
                // Recording stops once the second file exists, so the value kept is the mode at
                // the last change before that screenshot was written.
                if (!second.exists()) {
                    modeBeforeSecond[0] = launcher.get(ToolIOService.class).getToolMode().getOutputMode();
                }
            }
        });
        SwingUtilities.invokeAndWait(launcher::openWindow);
        launcher.makeScreenshots();

        // ImageIO.read returns null for a file it cannot decode, so these checks also prove that
        // valid images were written.
        assertNotNull(ImageIO.read(new File(directory, "installation_toolcommsetup.png")));
        assertNotNull(ImageIO.read(second));
        assertEquals(ToolOutputMode.POWER, modeBeforeSecond[0]);
    }
}
