// Stand-in for the host program's own bindings: the host services that the bundle injects, bound to their stand-ins.
package host;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.ur.injection.Binder;
import com.ur.lang.react.Recipe;
import com.ur.monitor.model.Masterboard;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.resource.ResourceControlSettings;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolIOSettingsProvider;
import com.ur.polyscope.screenshot.ScreenshotBuilderContribution;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;

import javax.inject.Singleton;

public class HostModule extends AbstractModule {
    @Override
    protected void configure() {
        EventManager eventManager = new EventManager();
        EventNotificationService.setEventManager(eventManager);
        bind(EventManager.class).toInstance(eventManager);
        bind(ControllerInterface.class).in(Singleton.class);

        new Binder(binder()).bindProvider(new TypeLiteral<Recipe<Masterboard>>() { }, InternalToolIOService.class);
        Multibinder.newSetBinder(binder(), InstallationComponent.class).addBinding().to(ResourceControlSettings.class);
        Multibinder.newSetBinder(binder(), InstallationComponentConversionStrategy.class).addBinding()
                .to(ResourceControlSettings.ConversionStrategy.class);

        // Extension points the bundle may leave empty, as it does on CB3.
        Multibinder.newSetBinder(binder(), MenuExtension.class);
        Multibinder.newSetBinder(binder(), RobotStatePackageConsumer.class);
        Multibinder.newSetBinder(binder(), ScreenshotBuilderContribution.class);
    }

    /** The current installation's tool I/O settings. */
    @Provides
    ToolIOSettings toolIOSettings(ToolIOSettingsProvider provider) {
        return provider.get();
    }
}
