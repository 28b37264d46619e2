// Example plug-in (no part of the bundle): installs a small in-memory bundle whose tool I/O controller registers with the host.
package host;

import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public final class ExamplePlugin {
    /** The plug-in API packages that the system bundle exports to plug-in bundles. */
    static final String API_PACKAGES = "com.ur.urcap.api.domain.resource.tooliointerface;version=1.0.0,"
            + "com.ur.urcap.api.domain.resource.tooliointerface.control;version=1.0.0";
    private static final String CONTROLLER = "host/ExampleToolIOController.class";

    private ExamplePlugin() {
    }

    public static Bundle install(BundleContext context, ResourceControlRequestService requestService) throws Exception {
        Bundle bundle = context.installBundle("memory:example-tool-io-plugin", new ByteArrayInputStream(jar()));
        bundle.start();
        Object controller = bundle.loadClass("host.ExampleToolIOController").getConstructor().newInstance();
        requestService.register(ToolIOInterfaceController.class, controller);
        return bundle;
    }

    private static byte[] jar() throws IOException {
        Manifest manifest = new Manifest();
        Attributes attributes = manifest.getMainAttributes();
        attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        attributes.putValue("Bundle-ManifestVersion", "2");
        attributes.putValue("Bundle-SymbolicName", "host.example.toolio");
        attributes.putValue("Bundle-Name", "Example Tool I/O Controller");
        attributes.putValue("Bundle-Vendor", "Example Robotics");
        attributes.putValue("Bundle-Version", "1.0.0");
        attributes.putValue("Import-Package", API_PACKAGES.replace(";version=1.0.0", ""));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes, manifest);
             InputStream controller = ExamplePlugin.class.getClassLoader().getResourceAsStream(CONTROLLER)) {
            jar.putNextEntry(new JarEntry(CONTROLLER));
            controller.transferTo(jar);
            jar.closeEntry();
        }
        return bytes.toByteArray();
    }
}
