package host;

import com.ur.polyscope.platform.api.GenerationService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;

/** Starts the bundle through the launcher and captures what reaches the controller stand-in's output. */
public abstract class HostTestSupport {
    private final PrintStream originalOut = System.out;
    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
    protected Launcher launcher;

    protected Launcher start(GenerationService.Generation generation) throws Exception {
        System.setOut(new PrintStream(captured, true));
        launcher = Launcher.start(generation, false);
        return launcher;
    }

    protected String output() {
        return captured.toString();
    }

    protected void clearOutput() {
        captured.reset();
    }

    @After
    public void stopHost() {
        System.setOut(originalOut);
        if (launcher != null) {
            launcher.close();
        }
    }
}
