/*
 * Guards a tool I/O controllable behind a control handle: every getter, setter and factory lookup
 * first goes through controlled(), which asks the handle afresh and either returns the wrapped
 * controllable or throws IllegalStateException. Because the check runs on each call rather than
 * once at construction, revoking control takes effect on the very next call, and the proxy a
 * plug-in already holds does not have to be replaced. The class serves both the plug-in API
 * interface and the internal ToolIOControllable, and answers hasControl() for both from the same
 * handle.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.installation.resource.HasControl;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

/**
 * The controllable tool I/O as the controller holding control sees it: every call is forwarded to
 * the real controllable while the handle says control is held, and refused once it is revoked.
 */
public class ToolIOInterfaceControllableProxy implements ToolIOInterfaceControllable, ToolIOControllable {

    /**
     * Reached only through controlled(), so no forwarding method gets past the control check.
     */
    private final ToolIOInterfaceControllable resource;
    /**
     * Read on every call, because its answer can change after the proxy has been handed out.
     */
    private final HasControl hasControl;

    public ToolIOInterfaceControllableProxy(ToolIOInterfaceControllable resource, HasControl hasControl) {
        this.resource = resource;
        this.hasControl = hasControl;
    }

    @Override
    public boolean hasControl() {
        return hasControl.hasControl();
    }

    /**
     * Reads are refused as well as writes once control is gone, so a revoked holder cannot even
     * observe the settings; the throw comes before any forwarding, so a refused call leaves the
     * wrapped controllable untouched.
     */
    private ToolIOInterfaceControllable controlled() {
        if (!hasControl()) {
            throw new IllegalStateException("Control of the tool I/O interface has been revoked");
        }
        return resource;
    }

    @Override
    public OutputVoltage getOutputVoltage() {
        return controlled().getOutputVoltage();
    }

    @Override
    public DigitalOutputModeConfig getDigitalOutputModeConfig() {
        return controlled().getDigitalOutputModeConfig();
    }

    @Override
    public AnalogInputModeConfig getAnalogInputModeConfig() {
        return controlled().getAnalogInputModeConfig();
    }

    @Override
    public void setOutputVoltage(OutputVoltage outputVoltage) {
        controlled().setOutputVoltage(outputVoltage);
    }

    @Override
    public DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactory() {
        return controlled().getDigitalOutputModeConfigFactory();
    }

    @Override
    public void setDigitalOutputModeConfig(DigitalOutputModeConfig config) {
        controlled().setDigitalOutputModeConfig(config);
    }

    @Override
    public AnalogInputModeConfigFactory getAnalogInputModeConfigFactory() {
        return controlled().getAnalogInputModeConfigFactory();
    }

    @Override
    public void setAnalogInputModeConfig(AnalogInputModeConfig config) {
        controlled().setAnalogInputModeConfig(config);
    }
}
