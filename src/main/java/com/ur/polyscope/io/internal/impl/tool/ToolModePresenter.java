/*
 * Connects a tool mode view to the tool I/O service. setView stores the view and initializes it
 * with the digital output mode choices mapped to resource strings, the current pin modes and the
 * tool voltage. modelUpdated later pushes the current output mode, pin modes and voltage as a
 * ToolModeViewModel. User changes come back through viewStateChanged, which writes mode and
 * voltage to the service and then refreshes the view; outputStateChanged reconfigures the output
 * pins before doing the same. Start and stop register and unregister this presenter with the
 * installation load monitor.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.lang.EnumUtils;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.util.Map;

import javax.inject.Inject;

public class ToolModePresenter implements InstallationLoaded {

    private final MonitorInstallationLoad installationMonitor;
    private final EnumsResource enumsResource;
    private final InternalToolIOService ioService;
    private final ToolIOService toolIOService;
    /**
     * Set only by setView; modelUpdated and the change handlers dereference it, so setView must be
     * called first.
     */
    private ToolModeView view;


    @Inject
    public ToolModePresenter(MonitorInstallationLoad installationMonitor, EnumsResource enumsResource, InternalToolIOService ioService, ToolIOService toolIOService) {
        this.installationMonitor = installationMonitor;
        this.enumsResource = enumsResource;
        this.ioService = ioService;
        this.toolIOService = toolIOService;
    }

    public void setView(ToolModeView view) {
        this.view = view;

        ToolMode toolModePersistence = toolIOService.getToolMode();
        // Pairs each ToolDigitalOutputMode with its display string from the enums resource, giving
        // the view its choices.
        final Map<ToolDigitalOutputMode, String> availableModes = EnumUtils.createEnumResourceValueMap(ToolDigitalOutputMode.class, enumsResource.devTooldigitaloutputmode());
        final ToolDigitalOutputMode pin0Mode = toolModePersistence.getPin0Mode();
        final ToolDigitalOutputMode pin1Mode = toolModePersistence.getPin1Mode();
        Voltage toolOutputVoltage = toolIOService.getToolVoltage();
        view.initializeView(new ToolModeViewInitializer(availableModes, pin0Mode, pin1Mode, toolOutputVoltage));
    }

    @Override
    public void modelUpdated() {
        final ToolMode toolModePersistence = toolIOService.getToolMode();
        ToolOutputMode outputMode = toolModePersistence.getOutputMode();
        ToolDigitalOutputMode pin0Mode = toolModePersistence.getPin0Mode();
        ToolDigitalOutputMode pin1Mode = toolModePersistence.getPin1Mode();
        Voltage toolOutputVoltage = toolIOService.getToolVoltage();
        view.updateView(new ToolModeViewModel(outputMode, pin0Mode, pin1Mode, toolOutputVoltage));
    }

    public void startBackgroundService(){
        installationMonitor.startMonitoringInstallationLoad(this);
    }

    public void stopBackgroundService(){
        installationMonitor.stopMonitoringInstallationLoad(this);
    }

    public void viewStateChanged(ToolModeViewModel selectionsViewModel){
        // Mode is set before voltage; each service setter is a no-op when its value is unchanged
        // and otherwise notifies and re-renders on its own.
        toolIOService.setToolOutputMode(new ToolMode(selectionsViewModel.outputMode, selectionsViewModel.pin0Mode, selectionsViewModel.pin1Mode));
        toolIOService.setToolVoltage(selectionsViewModel.toolOutputVoltage);
        // Refreshes the view from the service, so it shows the stored state even when neither
        // setter changed anything.
        modelUpdated();
    }

    public void outputStateChanged(ToolModeViewModel selectionsViewModel) {
        // Pins are configured on the internal service before the new mode is stored.
        ioService.configureOutputPins(selectionsViewModel.outputMode);
        viewStateChanged(selectionsViewModel);
    }

    /**
     * One-time setup data for the view: the available choices plus the initial pin selections and
     * voltage.
     */
    public static class ToolModeViewInitializer {
        public final Map<ToolDigitalOutputMode, String> toolDigitalOutputModes;
        public final ToolDigitalOutputMode pin0Selection;
        public final ToolDigitalOutputMode pin1Selection;
        public final Voltage toolOutputVoltage;

        public ToolModeViewInitializer(Map<ToolDigitalOutputMode, String> toolDigitalOutputModes, ToolDigitalOutputMode pin0Selection, ToolDigitalOutputMode pin1Selection, Voltage toolOutputVoltage) {
            this.toolDigitalOutputModes = toolDigitalOutputModes;
            this.pin0Selection = pin0Selection;
            this.pin1Selection = pin1Selection;
            this.toolOutputVoltage = toolOutputVoltage;
        }
    }
}
