// Stand-in for the host program: starts the embedded OSGi framework, loads the bundle as the host does and shows its installation window.
package host;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.polyscope.io.internal.Activator;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.screenshot.ScreenshotBuilderContribution;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class Launcher {
    public final Framework framework;
    public final Activator activator;
    public final Injector injector;
    private JFrame window;

    private Launcher(Framework framework, Activator activator, Injector injector) {
        this.framework = framework;
        this.activator = activator;
        this.injector = injector;
    }

    /**
     * Starts the framework, the bundle's activator and the injector from the host bindings and the
     * bundle's ServicesBinder, then tells the bundle that an installation is in place.
     */
    public static Launcher start(GenerationService.Generation generation, boolean examplePlugin) throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix-cache").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, ExamplePlugin.API_PACKAGES);
        Framework framework = new Felix(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        context.registerService(GenerationService.class, () -> generation, null);

        Activator activator = new Activator();
        activator.start(context);
        ServicesBinder servicesBinder = (ServicesBinder) context.getService(context.getServiceReference(ServicesBinder.class.getName()));
        Injector injector = Guice.createInjector(new HostModule(), new AbstractModule() {
            @Override
            protected void configure() {
                servicesBinder.bind(new Binder(binder()));
            }
        });
        servicesBinder.load(new Builder(injector));
        if (examplePlugin) {
            ExamplePlugin.install(context, injector.getInstance(ResourceControlRequestService.class));
        }
        fireInstallationChanged();
        return new Launcher(framework, activator, injector);
    }

    public static void main(String[] args) throws Exception {
        List<String> options = Arrays.asList(args);
        boolean cb3 = "cb3".equalsIgnoreCase(System.getProperty("polyscope.generation", "g5"));
        boolean examplePlugin = options.contains("--example-plugin") || Boolean.getBoolean("example.plugin");
        int screenshots = options.indexOf("--screenshots");
        Launcher launcher = start(cb3 ? GenerationService.Generation.CB3 : GenerationService.Generation.G5, examplePlugin);
        SwingUtilities.invokeAndWait(launcher::openWindow);
        if (screenshots >= 0) {
            System.setProperty("polyscope.screenshots", options.get(screenshots + 1));
            launcher.makeScreenshots();
            SwingUtilities.invokeAndWait(launcher::close);
            System.exit(0);
        }
        Thread reader = new Thread(() -> launcher.readRobotState(System.in), "robot-state");
        reader.setDaemon(true);
        reader.start();
    }

    public <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    public <T> Set<T> extensions(Class<T> type) {
        return injector.getInstance(Key.get(setOf(type)));
    }

    @SuppressWarnings("unchecked")
    private static <T> TypeLiteral<Set<T>> setOf(Class<T> type) {
        return (TypeLiteral<Set<T>>) TypeLiteral.get(com.google.inject.util.Types.setOf(type));
    }

    private static void fireInstallationChanged() {
        InstallationListener.Event changed = new InstallationListener.Event(InstallationListener.EventType.CHANGED);
        EventNotificationService.notify(InstallationListener.class, listener -> listener.onInstallationEvent(changed));
    }

    /** The window's menu: one button per contribution of the "InstallationMenu" extension. */
    public List<JButton> installationMenu() {
        List<JButton> buttons = new java.util.ArrayList<>();
        for (MenuExtension extension : extensions(MenuExtension.class)) {
            Extension points = extension.getClass().getAnnotation(Extension.class);
            if (points != null && Arrays.asList(points.value()).contains("InstallationMenu")) {
                Action action = extension.create().getAction();
                JButton button = new JButton(action);
                button.setName((String) action.getValue("InternalName"));
                buttons.add(button);
            }
        }
        return buttons;
    }

    public void openWindow() {
        window = new JFrame("Installation");
        JPanel menu = new JPanel();
        menu.setLayout(new BoxLayout(menu, BoxLayout.PAGE_AXIS));
        for (JButton button : installationMenu()) {
            menu.add(button);
        }
        menu.add(Box.createVerticalStrut(20));
        JTextField path = new JTextField("installation.txt", 12);
        path.setMaximumSize(new Dimension(200, 28));
        JButton save = new JButton("Save installation");
        save.addActionListener(e -> saveOrLoad(true, new File(path.getText())));
        JButton load = new JButton("Load installation");
        load.addActionListener(e -> saveOrLoad(false, new File(path.getText())));
        JButton script = new JButton("Program script");
        script.addActionListener(e -> System.out.print("# program preamble\n" + programPreamble()));
        menu.add(path);
        menu.add(save);
        menu.add(load);
        menu.add(script);

        JPanel content = new JPanel(new BorderLayout());
        content.add(menu, BorderLayout.WEST);
        content.add(get(ShowScreenActionImpl.ScreenArea.class).getPanel(), BorderLayout.CENTER);
        if (Activator.getGeneration() == GenerationService.Generation.G5) {
            ToolStateArea stateArea = new ToolStateArea();
            content.add(new JScrollPane(stateArea), BorderLayout.SOUTH);
            ToolPresenter presenter = get(ToolPresenter.class);
            presenter.setView(stateArea);
            presenter.startBackgroundMonitor();
        }
        window.setContentPane(content);
        window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
                System.exit(0);
            }
        });
        window.setSize(1500, 900);
        window.setVisible(true);
    }

    /** Leaves the shown screen, stops the bundle and the framework. */
    public void close() {
        CardPanel screen = get(ShowScreenActionImpl.ScreenArea.class).getCurrent();
        if (screen != null) {
            screen.exit();
        }
        if (Activator.getGeneration() == GenerationService.Generation.G5) {
            get(ToolPresenter.class).stopBackgroundMonitor();
        }
        try {
            activator.stop(framework.getBundleContext());
            framework.stop();
            framework.waitForStop(5000);
        } catch (Exception e) {
            Log.error("Stopping the framework failed", e);
        }
        if (window != null) {
            window.dispose();
        }
    }

    public void makeScreenshots() {
        for (ScreenshotBuilderContribution contribution : extensions(ScreenshotBuilderContribution.class)) {
            contribution.initEnvironment();
            contribution.makeScreenshots();
        }
    }

    private void saveOrLoad(boolean save, File file) {
        try {
            if (save) {
                saveInstallation(file);
            } else {
                loadInstallation(file);
            }
        } catch (IOException | RuntimeException e) {
            Log.error((save ? "Saving " : "Loading ") + file + " failed", e);
        }
    }

    /** Writes one section per component type, "[Type]" and then one "name=value" attribute a line. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void saveInstallation(File file) throws IOException {
        Installation installation = get(InstallationComponentLookup.class).getInstallation();
        StringBuilder text = new StringBuilder();
        for (InstallationComponentConversionStrategy strategy : extensions(InstallationComponentConversionStrategy.class)) {
            Object component = installation.getComponent(strategy.getSupportedType());
            if (component != null) {
                PersistWriter writer = new PersistWriter();
                strategy.marshal(component, writer);
                text.append('[').append(strategy.getSupportedType().getSimpleName()).append("]\n");
                writer.getAttributes().forEach((name, value) -> text.append(name).append('=').append(value).append('\n'));
            }
        }
        Files.writeString(file.toPath(), text);
    }

    /** Builds a new installation from the file, makes it current and tells the listeners, as the host does. */
    public void loadInstallation(File file) throws IOException {
        Map<String, Map<String, String>> sections = new LinkedHashMap<>();
        Map<String, String> section = null;
        for (String line : Files.readAllLines(file.toPath())) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                section = sections.computeIfAbsent(line.substring(1, line.length() - 1), key -> new LinkedHashMap<>());
            } else if (section != null && line.contains("=")) {
                section.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        }
        InstallationComponentLookup lookup = get(InstallationComponentLookup.class);
        Installation previous = lookup.getInstallation();
        Installation installation = lookup.createInstallation();
        // Current while its sections are read, so that each unmarshal fills the new installation's own components.
        lookup.setInstallation(installation);
        try {
            for (Map.Entry<String, Map<String, String>> entry : sections.entrySet()) {
                InstallationComponentConversionStrategy<?> strategy = strategyFor(entry.getKey());
                PersistReader reader = new PersistReader(entry.getValue());
                if (strategy == null || !strategy.canUnmarshalFrom(reader)) {
                    Log.warning("Skipping section " + entry.getKey(), new IllegalArgumentException("no strategy reads it"));
                } else {
                    installation.setComponent((InstallationComponent) strategy.unmarshal(reader));
                }
            }
        } catch (RuntimeException e) {
            lookup.setInstallation(previous);
            throw e;
        }
        get(EventManager.class).fireEvent(InstallationStateListener.class, listener -> listener.installationLoaded(installation));
        fireInstallationChanged();
    }

    private InstallationComponentConversionStrategy<?> strategyFor(String typeName) {
        for (InstallationComponentConversionStrategy<?> strategy : extensions(InstallationComponentConversionStrategy.class)) {
            if (strategy.getSupportedType().getSimpleName().equals(typeName)
                    || strategy.getClassAliases(false).containsKey(typeName)
                    || strategy.getTypeAliases(false).containsKey(typeName)) {
                return strategy;
            }
        }
        return null;
    }

    /** The preamble of a program: the lines of every component of the installation that writes one. */
    public String programPreamble() {
        ScriptWriter writer = new ScriptWriter();
        for (InstallationComponent component : get(InstallationComponentLookup.class).getInstallation().getComponents()) {
            if (component instanceof PreambleScript && ((PreambleScript) component).canGenerateScriptCode()) {
                ((PreambleScript) component).generatePreambleScript(writer, new ScriptGeneratorLookup());
            }
        }
        return writer.toString();
    }

    /**
     * Reads robot-state sub-packages until the stream ends: a 4-byte big-endian length (header
     * included), a 1-byte package type, then the payload, handed to each consumer of that type.
     */
    public void readRobotState(InputStream input) {
        DataInputStream stream = new DataInputStream(new BufferedInputStream(input));
        Set<RobotStatePackageConsumer> consumers = extensions(RobotStatePackageConsumer.class);
        try {
            while (true) {
                int length;
                try {
                    length = stream.readInt();
                } catch (EOFException end) {
                    return;
                }
                int type = stream.readUnsignedByte();
                byte[] payload = new byte[length - 5];
                stream.readFully(payload);
                for (RobotStatePackageConsumer consumer : consumers) {
                    if (consumer.getPackageType().getNumber() == type) {
                        consumer.consume(new DataInputStream(new ByteArrayInputStream(payload)), length);
                    }
                }
            }
        } catch (IOException e) {
            Log.error("Reading the robot state failed", e);
        }
    }

    /** The I/O tab's tool state area. */
    static class ToolStateArea extends JTextArea implements com.ur.polyscope.io.tool.ToolIOStateView {
        ToolStateArea() {
            super("Tool I/O state: no robot state received", 5, 60);
            setEditable(false);
            setName("toolIOState");
        }

        @Override
        public void updateView(com.ur.polyscope.io.tool.ToolIOStateViewModel model) {
            setText("Tool I/O state\n" + model);
        }
    }
}
