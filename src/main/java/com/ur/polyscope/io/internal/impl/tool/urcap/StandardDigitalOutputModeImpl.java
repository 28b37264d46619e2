package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;

/**
 * Holds one output mode per tool digital output; values never change after construction.
 */
public class StandardDigitalOutputModeImpl implements StandardDigitalOutputModeConfig {

    private OutputMode outputModeForOutput0;
    private OutputMode outputModeForOutput1;

    /**
     * Both modes are stored as given without null checks, so callers must pass the modes they want
     * reported, including null.
     */
    public StandardDigitalOutputModeImpl(OutputMode outputModeForOutput0, OutputMode outputModeForOutput1) {
        this.outputModeForOutput0 = outputModeForOutput0;
        this.outputModeForOutput1 = outputModeForOutput1;
    }

    /**
     * Get the output mode for digital output 0
     *
     * @return The output mode for digital output 0
     */

    @Override
    public OutputMode getOutputModeForOutput0() {
        return outputModeForOutput0;
    }

    /**
     * Get the output mode for digital output 1
     *
     * @return The output mode for digital output 1
     */

    @Override
    public OutputMode getOutputModeForOutput1() {
        return outputModeForOutput1;
    }

    /**
     * Get configuration name like STANDARD, DUAL_PIN, etc.
     *
     * @return The type of config.
     * @see ConfigType
     */

    @Override
    public ConfigType getConfigType() {
        // Callers branch on this type to know the modes for outputs 0 and 1 can be read here.
        return ConfigType.STANDARD_DIGITAL_OUTPUT_MODE;
    }
}
