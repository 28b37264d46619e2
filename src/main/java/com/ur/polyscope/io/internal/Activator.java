/*
 * Publishes this bundle's tool I/O bindings as an OSGi ServicesBinder service when the bundle
 * starts, and withdraws it when the bundle stops. The registration handle kept between the two
 * calls is what stop unregisters, so stop expects start to have run.
 */
package com.ur.polyscope.io.internal;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.io.internal.impl.tool.urcap.GenerationProviderImpl;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator extends AbstractGenerationBundleActivator {

    private ServiceRegistration registration;

    @Override
    public void start(BundleContext bundleContext) {   //NOSONAR
        super.start(bundleContext);
        registration = bundleContext.registerService(ServicesBinder.class.getName(), new ServiceBinderImpl(new GenerationProviderImpl(getGeneration())), null);
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {  //NOSONAR
        registration.unregister();
    }

}
