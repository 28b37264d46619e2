/*
 * Applies tool I/O changes (voltage, analog input domains, output mode and communication settings)
 * to the ToolIOSettings returned by the settings provider, and sends each real change on to the
 * controller. Every setter first compares the new value with the stored one and does nothing when
 * it is unchanged. Otherwise it updates the settings and pushes the new value through
 * ToolIOController. It then notifies InstallationStateListener listeners through the event manager
 * and asks for a program tree re-render. Getters read straight from the provider's settings.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolIOSettingsProvider;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.program.ProgramTreeRenderingTriggerer;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.dev.ToolOutputMode;

@Singleton
public class ToolIOServiceImpl implements ToolIOService {

    private final ToolIOSettingsProvider toolIOSettingsProvider;
    private final ProgramTreeRenderingTriggerer programTreeRenderer;
    private final ToolIOController toolIOController;
    private final InternalToolIOService ioService;
    private EventManager eventManager;

    /**
     * Delay passed to every reRenderTree call below; all four setters share this one value.
     */
    private final long STATE_UPDATE_INTERVAL_MS = 250L;

    @Inject
    public ToolIOServiceImpl(ToolIOSettingsProvider toolIOSettingsProvider,
                             ToolIOController toolIOController,
                             InternalToolIOService ioService,
                             EventManager eventManager,
                             ProgramTreeRenderingTriggerer toolIOProgramTreeRenderer) {
        this.toolIOSettingsProvider = toolIOSettingsProvider;
        this.programTreeRenderer = toolIOProgramTreeRenderer;
        this.toolIOController = toolIOController;
        this.ioService = ioService;
        this.eventManager = eventManager;
    }

    @Override
    public void setToolVoltage(Voltage voltage) {
        ToolIOSettings toolIOSettings = toolIOSettingsProvider.get();
        // Compared by identity, so only a different Voltage reference triggers the update chain;
        // the same voltage is a no-op.
        if (toolIOSettings.getToolVoltage() != voltage) {
            toolIOSettingsProvider.get().setToolVoltage(voltage);
            // The controller receives the raw number from getVoltageValue, not the Voltage object.
            toolIOController.sendToolVoltageToController(voltage.getVoltageValue());
            fireInstallationChangedEvent();
            programTreeRenderer.reRenderTree(STATE_UPDATE_INTERVAL_MS, true);
        }
    }

    @Override
    public Voltage getToolVoltage() {
        return toolIOSettingsProvider.get().getToolVoltage();
    }

    @Override
    public void setAnalogInputDomains(AnalogDomain analogZeroInputDomain, AnalogDomain analogOneInputDomain) {
        boolean dirty = false;
        ToolIOSettings toolIOSettings = toolIOSettingsProvider.get();
        // Both current domains are captured before any write, so each pin's comparison uses its
        // old value.
        final AnalogDomain toolInput2 = toolIOSettings.getAnalogInput(Pin.TWO);
        final AnalogDomain toolInput3 = toolIOSettings.getAnalogInput(Pin.THREE);

        if (toolInput2 != analogZeroInputDomain) {
            // The internal I/O service is told first, keyed by the pin's numeric value and the
            // domain id; the stored settings are updated afterwards.
            ioService.setAnalogInputRange(Pin.TWO.getPinValue(), analogZeroInputDomain.asId());
            toolIOSettingsProvider.get().setAnalogInput(Pin.TWO, analogZeroInputDomain);
            dirty = true;
        }

        if (toolInput3 != analogOneInputDomain) {
            ioService.setAnalogInputRange(Pin.THREE.getPinValue(), analogOneInputDomain.asId());
            toolIOSettingsProvider.get().setAnalogInput(Pin.THREE, analogOneInputDomain);
            dirty = true;
        }
        // If either pin changed, both domains go to the controller together, so an unchanged pin
        // is resent with its existing value; one notification and one re-render cover both pins.
        if (dirty) {
            toolIOController.sendToolAnalogInputDomain(analogZeroInputDomain, analogOneInputDomain);
            fireInstallationChangedEvent();
            programTreeRenderer.reRenderTree(STATE_UPDATE_INTERVAL_MS, true);
        }
    }


    @Override
    public AnalogDomain getAnalogInput(Pin index) {
        return toolIOSettingsProvider.get().getAnalogInput(index);
    }

    @Override
    public void setToolOutputMode(ToolMode toolMode) {
        ToolIOSettings toolIOSettings = toolIOSettingsProvider.get();
        // Uses equals rather than identity, so whether a freshly built ToolMode counts as
        // unchanged depends on ToolMode.equals.
        if (!toolIOSettings.getToolMode().equals(toolMode)) {
            toolIOSettingsProvider.get().setToolMode(toolMode);
            toolIOController.sendToolOutputModeToController(toolMode.getOutputMode());
            // Digital pin modes reach the controller only when the output mode is OUTPUT; for any
            // other mode only the output mode is sent, though the pin modes are still stored in
            // the settings.
            if (toolMode.getOutputMode() == ToolOutputMode.OUTPUT) {
                toolIOController.sendToolDigitalOutputModesToController(toolMode.getPin0Mode(), toolMode.getPin1Mode());
            }
            fireInstallationChangedEvent();
            programTreeRenderer.reRenderTree(STATE_UPDATE_INTERVAL_MS, true);
        }
    }

    @Override
    public ToolMode getToolMode() {
        return toolIOSettingsProvider.get().getToolMode();
    }

    @Override
    public void setToolCommInfo(ToolCommInfo toolCommInfo) {
        // Reads the current value through this service's own getter before comparing.
        if (!getToolCommInfo().equals(toolCommInfo)) {
            toolIOSettingsProvider.get().setToolCommInfo(toolCommInfo);
            toolIOController.sendToolCommInfoToController(toolCommInfo);
            fireInstallationChangedEvent();
            programTreeRenderer.reRenderTree(STATE_UPDATE_INTERVAL_MS, true);
        }
    }

    @Override
    public ToolCommInfo getToolCommInfo() {
        return toolIOSettingsProvider.get().getToolCommInfo();
    }

    /**
     * Broadcasts installationModified to InstallationStateListener subscribers via the event
     * manager; protected, so subclasses can override how the change is announced.
     */
    protected void fireInstallationChangedEvent() {
        eventManager.fireEvent(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {

            @Override
            public void notify(InstallationStateListener installationStateListener) {
                installationStateListener.installationModified();
            }
        });
    }
}
