package host;

import com.ur.polyscope.platform.api.GenerationService;

import com.ur.swing.CardPanel;
import com.ur.swing.ShowScreenActionImpl;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.junit.After;

/** Starts the bundle through the launcher and captures what reaches the controller stand-in's output. */
public abstract class HostTestSupport {
    private final PrintStream originalOut = System.out;
    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
    protected Launcher launcher;

    protected Launcher start(GenerationService.Generation generation) throws Exception {
        return start(generation, false);
    }

    protected Launcher start(GenerationService.Generation generation, boolean examplePlugin) throws Exception {
        // Output is redirected before the launcher starts, so startup output is captured too.
        // Autoflush pushes each println into the buffer at once.
        System.setOut(new PrintStream(captured, true));
        launcher = Launcher.start(generation, examplePlugin);
        return launcher;
    }

    /** Runs a step on the Swing thread, as the user's clicks run, and waits for it. */
    protected static <T> T ui(Callable<T> step) throws Exception {
        FutureTask<T> task = new FutureTask<>(step);
        // invokeAndWait gives no result, so the FutureTask carries it, and get() rethrows a
        // failure in the step as ExecutionException. Must not be called from the Swing thread
        // itself.
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /** Shows the Tool I/O screen through its menu entry, as the user does. */
    protected CardPanel openToolIOScreen() throws Exception {
        return ui(() -> {
            launcher.installationMenu().get(0).doClick();
            return launcher.get(ShowScreenActionImpl.ScreenArea.class).getCurrent();
        });
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Component> T find(Container container, String name) {
        // The search is depth-first, so the first match in layout order wins. The cast is
        // unchecked, so a wrong type fails only where the caller uses the result.
        List<Component> found = findAll(container, child -> name.equals(child.getName()));
        return found.isEmpty() ? null : (T) found.get(0);
    }

    /** The components below the container that the test picks, in layout order. */
    protected static List<Component> findAll(Container container, Predicate<Component> picked) {
        List<Component> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (picked.test(child)) {
                found.add(child);
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, picked));
            }
        }
        return found;
    }

    protected String output() {
        return captured.toString();
    }

    protected void clearOutput() {
        captured.reset();
    }

    @After
    public void stopHost() throws Exception {
        // Restored before closing, so output during shutdown goes to the real console.
        System.setOut(originalOut);
        if (launcher != null) {
            SwingUtilities.invokeAndWait(launcher::close);
        }
    }
}
