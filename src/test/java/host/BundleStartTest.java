/*
 * Starts the host through the shared launcher and checks what the bundle publishes. Stopping the
 * activator must withdraw the ServicesBinder service. On a CB3 generation, no menu screen or
 * ToolPresenter may be bound, and the robot state consumers must be limited to the tool
 * communication package.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.Key;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.constants.comm.RobotStatePackageType;

import org.junit.Test;
import org.osgi.framework.BundleContext;

public class BundleStartTest extends HostTestSupport {
    @Test
    public void activatorRegistersAndRemovesTheServicesBinder() throws Exception {
        Launcher host = start(GenerationService.Generation.G5);
        BundleContext context = host.framework.getBundleContext();
        assertNotNull(context.getServiceReference(ServicesBinder.class.getName()));
        // Stopping through the same context must remove the registration, not just leave it
        // unused.
        host.activator.stop(context);
        assertNull(context.getServiceReference(ServicesBinder.class.getName()));
        // Puts the bundle back into its started state before the shared teardown closes the
        // launcher.
        host.activator.start(context);
    }

    @Test
    public void cb3BindsNoScreenPresenterOrToolModeStream() throws Exception {
        Launcher host = start(GenerationService.Generation.CB3);
        assertTrue(host.extensions(MenuExtension.class).isEmpty());
        assertNull(host.injector.getExistingBinding(Key.get(ToolPresenter.class)));
        // Passes when there are no consumers at all; it only rules out a consumer of any other
        // package type.
        for (RobotStatePackageConsumer consumer : host.extensions(RobotStatePackageConsumer.class)) {
            assertEquals(RobotStatePackageType.TOOL_COMM_INFO, consumer.getPackageType());
        }
    }
}
