/*
 * Gives URCap code write access to the tool I/O interface, on top of the read side inherited from
 * ToolIOInterfaceImpl. Output voltage and digital output mode changes are converted from URCap API
 * values with ToolIOConverter and forwarded to ToolIOService. The digital output mode methods
 * first assert the DIGITAL_OUTPUT_MODE capability through the capability manager passed to the
 * superclass. Analog input mode handling is delegated to an injected factory and an injected
 * applier.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.io.internal.impl.tool.GenerationProvider;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.urcap.api.domain.system.capability.tooliointerface.ToolIOCapability;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Inject;

public class ToolIOInterfaceControllableImpl extends ToolIOInterfaceImpl implements
        ToolIOInterfaceControllable, ToolIOControllable {
    private final ToolIOService toolIOService;
    private final AnalogInputModeConfigFactory analogInputModeConfigFactory;
    private AnalogInputModeConfigApplier analogInputModeConfigApplier;

    @Inject
    ToolIOInterfaceControllableImpl(ToolIOService toolIOService,
                                    AnalogInputModeConfigFactory analogInputModeConfigFactory,
                                    AnalogInputModeConfigApplier analogInputModeConfigApplier,
                                    CapabilityManagerEx capabilityManager,
                                    GenerationProvider generationProvider) {
        // The superclass receives the same ToolIOService instance that this class keeps for its
        // write calls.
        super(toolIOService, capabilityManager, generationProvider);

        this.toolIOService = toolIOService;
        this.analogInputModeConfigFactory = analogInputModeConfigFactory;
        this.analogInputModeConfigApplier = analogInputModeConfigApplier;
    }

    /**
     * Returns true unconditionally for this controllable implementation.
     */
    public boolean hasControl() {
        return true;
    }

    @Override
    public void setOutputVoltage(@NotNull ToolIOInterface.OutputVoltage outputVoltage) {
        toolIOService.setToolVoltage(ToolIOConverter.convertOutputVoltage(outputVoltage));
    }

    @Override
    public DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactory() {
        // The capability is asserted before the factory is built, and a new factory instance is
        // created on every call.
        capabilityManager.assertCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);
        return new DigitalOutputModeConfigFactoryImpl();
    }

    @Override
    public void setDigitalOutputModeConfig(@NotNull DigitalOutputModeConfig digitalOutputModeConfig) {
        capabilityManager.assertCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);
        DigitalOutputModeConfig.ConfigType configType = digitalOutputModeConfig.getConfigType();
        ToolOutputMode toolOutputMode = ToolIOConverter.convertDigitalOutputModeConfigType(configType);

        // Both pins default to SINKING. Only the STANDARD_DIGITAL_OUTPUT_MODE branch overwrites
        // them, so any other config type is sent with SINKING on pin 0 and pin 1.
        ToolDigitalOutputMode pins0DigitalOutputMode = ToolDigitalOutputMode.SINKING;
        ToolDigitalOutputMode pins1DigitalOutputMode = ToolDigitalOutputMode.SINKING;

        if (configType == DigitalOutputModeConfig.ConfigType.STANDARD_DIGITAL_OUTPUT_MODE) {
            // The cast depends on the STANDARD_DIGITAL_OUTPUT_MODE config type being reported only
            // by StandardDigitalOutputModeConfig objects.
            StandardDigitalOutputModeConfig digitalOutputMode = (StandardDigitalOutputModeConfig) digitalOutputModeConfig;
            StandardDigitalOutputModeConfig.OutputMode outputModeForOutput0 =
                    digitalOutputMode.getOutputModeForOutput0();
            StandardDigitalOutputModeConfig.OutputMode outputModeForOutput1 =
                    digitalOutputMode.getOutputModeForOutput1();

            // A null mode on either output is rejected before any conversion runs, so nothing
            // reaches the service. The message includes both values to show which output was null.
            if (outputModeForOutput0 == null || outputModeForOutput1 == null) {
                throw new IllegalArgumentException(
                        "Unknown DigitalOutputMode enum type, DigitalOutputZeroOutputMode : " + outputModeForOutput0 +
                                ", DigitalOutputOneOutputMode : " + outputModeForOutput1);

            }
            pins0DigitalOutputMode = ToolIOConverter.convertStandardDigitalOutputModeConfigType(outputModeForOutput0);
            pins1DigitalOutputMode = ToolIOConverter.convertStandardDigitalOutputModeConfigType(outputModeForOutput1);
        }
        // The overall mode and both per-pin modes are sent together as a single ToolMode.
        toolIOService.setToolOutputMode(new ToolMode(toolOutputMode, pins0DigitalOutputMode, pins1DigitalOutputMode));
    }

    @Override
    public AnalogInputModeConfigFactory getAnalogInputModeConfigFactory() {
        // Returns the same injected factory on every call, with no capability assertion, unlike
        // the digital output factory.
        return analogInputModeConfigFactory;
    }

    @Override
    public void setAnalogInputModeConfig(@NotNull AnalogInputModeConfig toolInputModeConfig) {
        // All validation and application is left to the applier, and this method asserts no
        // capability itself.
        analogInputModeConfigApplier.apply(toolInputModeConfig);
    }
}
