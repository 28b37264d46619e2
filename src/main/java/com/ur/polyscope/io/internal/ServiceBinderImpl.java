/*
 * Maps the tool I/O interfaces, resources and extensions to their implementations for the
 * injection framework. bind registers plain class bindings, extension-point contributions, two
 * Recipe providers and one ready-made instance, the GenerationProvider handed over by Activator. A
 * further group is registered only when the running generation is G5. load then asks the builder
 * for ToolIOControlInstallationListener so that listener is created during loading. The two
 * RobotStatePackageConsumer contributions show that an extension point can take several
 * implementations, unlike a class binding.
 */
package com.ur.polyscope.io.internal;

import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.io.internal.impl.EnumsResourceImpl;
import com.ur.polyscope.io.internal.impl.TextResourceImpl;
import com.ur.polyscope.io.internal.impl.tool.GenerationProvider;
import com.ur.polyscope.io.internal.impl.tool.MonitorInstallationLoad;
import com.ur.polyscope.io.internal.impl.tool.OnModelChanged;
import com.ur.polyscope.io.internal.impl.tool.RxIdleCharsValidators;
import com.ur.polyscope.io.internal.impl.tool.RxIdleCharsValidatorsImpl;
import com.ur.polyscope.io.internal.impl.tool.ToolIOController;
import com.ur.polyscope.io.internal.impl.tool.ToolIOControllerImpl;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.internal.impl.tool.ToolIOServiceImpl;
import com.ur.polyscope.io.internal.impl.tool.ToolIOSettingsConversionStrategy;
import com.ur.polyscope.io.internal.impl.tool.ToolIOSettingsImpl;
import com.ur.polyscope.io.internal.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.internal.impl.tool.ToolPresenterImpl;
import com.ur.polyscope.io.internal.impl.tool.TxIdleCharsValidators;
import com.ur.polyscope.io.internal.impl.tool.TxIdleCharsValidatorsImpl;
import com.ur.polyscope.io.internal.impl.tool.control.ToolIOControlInstallationListener;
import com.ur.polyscope.io.internal.impl.tool.control.ToolIOControlRequestProviderImpl;
import com.ur.polyscope.io.internal.impl.tool.control.ToolIOControlServiceImpl;
import com.ur.polyscope.io.internal.impl.tool.screenshot.ToolCommunicationFeatureContribution;
import com.ur.polyscope.io.internal.impl.tool.stream.ToolCommInfoModelSource;
import com.ur.polyscope.io.internal.impl.tool.stream.ToolCommPackageConsumer;
import com.ur.polyscope.io.internal.impl.tool.stream.ToolModeModelSource;
import com.ur.polyscope.io.internal.impl.tool.stream.ToolModePackageConsumer;
import com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputModeConfigApplier;
import com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputModeConfigApplierImpl;
import com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputModeConfigFactoryImpl;
import com.ur.polyscope.io.internal.impl.tool.urcap.ToolIOInterfaceControllableImpl;
import com.ur.polyscope.io.internal.impl.tool.urcap.ToolIOInterfaceImpl;
import com.ur.polyscope.io.internal.impl.tool.view.ToolIOComponentExtension;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.io.tool.control.ToolIOControlRequestProvider;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.screenshot.ScreenshotBuilderContribution;
import com.ur.swing.extensible.MenuExtension;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

/**
 * Binds the tool I/O services, resources and extensions.
 */
public class ServiceBinderImpl implements ServicesBinder {
    /**
     * Set once by the constructor and bound as an instance in bind, so requests for a
     * GenerationProvider are served with this object rather than a new one.
     */
    private GenerationProvider generationProvider;

    public ServiceBinderImpl(final GenerationProvider generationProvider) {
        this.generationProvider = generationProvider;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ur.injection.ServicesBinder#bind(com.ur.injection.Binder)
     */
    @Override
    public void bind(Binder binder) {
        binder.bindClass(ToolIOService.class, ToolIOServiceImpl.class);
        binder.bindClass(ToolIOInterface.class, ToolIOInterfaceImpl.class);
        binder.bindClass(ToolIOInterfaceControllable.class, ToolIOInterfaceControllableImpl.class);

        binder.bindClass(ToolIOControlService.class, ToolIOControlServiceImpl.class);
        // bindToExtensionPoint adds a contribution to a point that may collect several
        // implementations. RobotStatePackageConsumer does this with ToolCommPackageConsumer and,
        // on G5, ToolModePackageConsumer.
        binder.bindToExtensionPoint(ToolIOControlRequestProvider.class, ToolIOControlRequestProviderImpl.class);

        binder.bindClass(EnumsResource.class, EnumsResourceImpl.class);
        binder.bindClass(TextResource.class, TextResourceImpl.class);

        binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, ToolIOSettingsConversionStrategy.class);
        binder.bindToExtensionPoint(InstallationComponent.class, ToolIOSettingsImpl.class);

        // The anonymous TypeLiteral subclass keeps the generic argument ToolCommInfo, which a
        // plain Class object loses to erasure, so this provider is tied to Recipe<ToolCommInfo>
        // and not to any Recipe.
        binder.bindProvider(new TypeLiteral<Recipe<ToolCommInfo>>() { }, ToolCommInfoModelSource.class);

        binder.bindToExtensionPoint(RobotStatePackageConsumer.class, ToolCommPackageConsumer.class);
        binder.bindClass(AnalogInputModeConfigApplier.class, AnalogInputModeConfigApplierImpl.class);
        binder.bindClass(AnalogInputModeConfigFactory.class, AnalogInputModeConfigFactoryImpl.class);

        binder.bindClass(RxIdleCharsValidators.class, RxIdleCharsValidatorsImpl.class);
        binder.bindClass(TxIdleCharsValidators.class, TxIdleCharsValidatorsImpl.class);
        
        // Bound as the existing object rather than a class, since the provider was built in
        // Activator from the generation read at bundle start.
        binder.bindInstance(GenerationProvider.class, generationProvider);
        binder.bindClass(ToolIOController.class, ToolIOControllerImpl.class);
        
        binder.bindToExtensionPoint(ScreenshotBuilderContribution.class, ToolCommunicationFeatureContribution.class);
        
        // The generation is read here through the static Activator.getGeneration, not through the
        // injected provider. On any generation other than G5, the presenter, tool-mode stream,
        // installation-load monitor and menu extension below get no binding from this binder.
        if (Activator.getGeneration() == GenerationService.Generation.G5) {
            binder.bindClass(ToolPresenter.class, ToolPresenterImpl.class);

            binder.bindToExtensionPoint(RobotStatePackageConsumer.class, ToolModePackageConsumer.class);

            // A second Recipe provider, for the tool-mode view model, again keyed by a TypeLiteral
            // so it does not clash with the Recipe<ToolCommInfo> binding above.
            binder.bindProvider(new TypeLiteral<Recipe<ToolModeViewModel>>() { }, ToolModeModelSource.class);

            binder.bindClass(MonitorInstallationLoad.class, OnModelChanged.class);

            binder.bindToExtensionPoint(MenuExtension.class, ToolIOComponentExtension.class);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ur.injection.ServicesBinder#load(com.ur.injection.Builder)
     */
    @Override
    public void load(Builder builder) {
        // Requests the listener from the builder so it is instantiated when loading runs; no
        // binding in bind refers to it, so without this call nothing here would create it.
        builder.get(ToolIOControlInstallationListener.class);
    }
}
