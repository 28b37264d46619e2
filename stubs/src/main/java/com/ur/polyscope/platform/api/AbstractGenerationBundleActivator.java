// Stand-in for the host program's bundle activator base: reads the generation from the service registry.
package com.ur.polyscope.platform.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public abstract class AbstractGenerationBundleActivator implements BundleActivator {
    private static GenerationService.Generation generation;

    @Override
    public void start(BundleContext context) {
        ServiceReference<GenerationService> reference = context.getServiceReference(GenerationService.class);
        if (reference == null) {
            throw new IllegalStateException("No GenerationService is registered");
        }
        generation = context.getService(reference).getGeneration();
        context.ungetService(reference);
    }

    public static GenerationService.Generation getGeneration() {
        return generation;
    }
}
