/*
 * Checks the bundle's text resources and icon loading. Every label-returning method of
 * TextResource and EnumsResource is called by reflection with arguments built per parameter type.
 * The warning icon is loaded through a separate class loader that hides the image files.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.internal.ImageResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.Icon;

import org.junit.Test;

public class ResourcesTest extends HostTestSupport {
    @Test
    public void everyTextAndEnumLabelComesFromTheBundle() throws Exception {
        start(GenerationService.Generation.G5);
        for (Class<?> type : new Class<?>[] {TextResource.class, EnumsResource.class}) {
            Object resource = launcher.get(type);
            for (Method method : type.getMethods()) {
                // getMethods also yields inherited String methods such as toString, which take no
                // arguments and go through the same check; get is left out.
                if (method.getReturnType() == String.class && !method.getName().equals("get")) {
                    String text = (String) method.invoke(resource, arguments(method));
                    // Any text that begins with "!" fails the test, which counts it as a label not
                    // taken from the bundle.
                    assertFalse(method.getName() + " gave " + text, text.startsWith("!"));
                }
            }
        }
        TextResource text = launcher.get(TextResource.class);
        assertEquals("Voltage", text.domain(AnalogDomain.VOLTAGE));
        assertEquals("Digital Output 1", text.toolOutputMode(1));
        assertEquals("Value must be between 1.0 chars and 40.0 chars", text.valueOutOfRange(1.0, "chars", 40.0));
    }

    @Test
    public void missingWarningIconLeavesTheIconClassUsable() throws Exception {
        URL classes = ImageResource.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform class loader as parent, ImageResource is loaded anew rather than
        // reused, so its static state starts out under the hidden images.
        try (URLClassLoader withoutImages = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader()) {
            @Override
            public URL findResource(String name) {
                // Every lookup under images/ fails, while classes still load from the same
                // location.
                return name.startsWith("images/") ? null : super.findResource(name);
            }
        }) {
            Method formWarning = withoutImages.loadClass(ImageResource.class.getName()).getMethod("formWarning");
            Icon icon = (Icon) formWarning.invoke(null);
            // Without the image, the call must not throw, and the second call must return the same
            // icon object.
            assertSame(icon, formWarning.invoke(null));
        }
    }

    private static Object[] arguments(Method method) {
        Class<?>[] types = method.getParameterTypes();
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String generic = method.getGenericParameterTypes()[i].getTypeName();
            // Parameters are matched first by raw type, then by generic type name, and anything
            // still unmatched gets BaudRate.BAUD_9600; for valueOutOfRange(double, String, double)
            // this gives (1.0, "chars", 1.0).
            arguments[i] = types[i] == int.class ? 0 : types[i] == double.class ? 1.0 : types[i] == String.class ? "chars"
                    : generic.contains("AnalogDomain") ? AnalogDomain.CURRENT : generic.contains("StopBits") ? StopBits.TWO
                    : generic.contains("Parity") ? Parity.ODD : BaudRate.BAUD_9600;
        }
        return arguments;
    }
}
