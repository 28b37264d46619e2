package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;

/**
 * Configuration with no per-pin settings; it only reports its type, so every instance is
 * interchangeable.
 */
public class DualPinPowerOutputModeConfigImpl implements DigitalOutputModeConfig {
    /**
     * Get configuration name like STANDARD, DUAL_PIN, etc.
     *
     * @return The type of config.
     * @see DigitalOutputModeConfig.ConfigType
     */
    @Override
    public ConfigType getConfigType() {
        return ConfigType.DUAL_PIN_POWER_MODE;
    }
}
