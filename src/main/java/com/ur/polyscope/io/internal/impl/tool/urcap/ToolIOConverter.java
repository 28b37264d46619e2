/*
 * Translates tool I/O settings between the local enums (Voltage, ToolOutputMode,
 * ToolDigitalOutputMode) and the URCap API's tool I/O types, in both directions. Each conversion
 * is a stateless static switch paired with an inverse method. The two voltage methods fall back to
 * zero volts for an unlisted constant, while the four mode methods throw IllegalArgumentException
 * instead. A null argument makes the switch throw NullPointerException.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.io.tool.Voltage;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

public class ToolIOConverter {
  /**
   * Maps each listed API constant to its local counterpart, so OUTPUT_VOLTAGE_12V gives TWELVE.
   * Any constant not listed reaches the return after the switch and yields ZERO rather than
   * failing.
   */
  public static Voltage convertOutputVoltage(ToolIOInterface.OutputVoltage outputVoltage) {
    switch (outputVoltage) {
      case OUTPUT_VOLTAGE_0V:
        return Voltage.ZERO;
      case OUTPUT_VOLTAGE_12V:
        return Voltage.TWELVE;
      case OUTPUT_VOLTAGE_24V:
        return Voltage.TWENTY_FOUR;
    }
    return Voltage.ZERO;
  }

  /**
   * Inverse of convertOutputVoltage, so the three listed values survive a round trip unchanged. An
   * unlisted Voltage falls back to the 0V output voltage.
   */
  public static ToolIOInterface.OutputVoltage convertVoltage(Voltage voltage) {
    switch (voltage) {
      case ZERO:
        return ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_0V;
      case TWELVE:
        return ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_12V;
      case TWENTY_FOUR:
        return ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_24V;
    }

    return ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_0V;
  }

  /**
   * OUTPUT selects the standard digital output config and POWER selects dual-pin power. Any other
   * value raises IllegalArgumentException naming that value, so callers get no silent default.
   */
  public static DigitalOutputModeConfig.ConfigType convertToolOutputMode(ToolOutputMode toolOutputMode) {
    switch (toolOutputMode) {
      case OUTPUT:
        return DigitalOutputModeConfig.ConfigType.STANDARD_DIGITAL_OUTPUT_MODE;
      case POWER:
        return DigitalOutputModeConfig.ConfigType.DUAL_PIN_POWER_MODE;
      default:
        throw new IllegalArgumentException("Unknown ToolOutputMode enum: " + toolOutputMode);
    }
  }

  /**
   * Inverse of convertToolOutputMode, so DUAL_PIN_POWER_MODE maps back to POWER.
   */
  public static ToolOutputMode convertDigitalOutputModeConfigType(DigitalOutputModeConfig.ConfigType configType) {
    switch (configType) {
      case STANDARD_DIGITAL_OUTPUT_MODE:
        return ToolOutputMode.OUTPUT;
      case DUAL_PIN_POWER_MODE:
        return ToolOutputMode.POWER;
      default:
        throw new IllegalArgumentException("Unknown ToolOutputModeConfig enum: " + configType);
    }
  }

  /**
   * SINKING maps to the NPN output mode and SOURCING to the PNP mode.
   */
  public static StandardDigitalOutputModeConfig.OutputMode convertToolDigitalOutputMode(ToolDigitalOutputMode toolDigitalOutputMode) {
    switch (toolDigitalOutputMode) {
      case SINKING:
        return StandardDigitalOutputModeConfig.OutputMode.SINKING_NPN;
      case SOURCING:
        return StandardDigitalOutputModeConfig.OutputMode.SOURCING_PNP;
      case PUSH_PULL:
        return StandardDigitalOutputModeConfig.OutputMode.PUSH_PULL;
      default:
        throw new IllegalArgumentException("Unknown ToolDigitalOutputMode enum: " + toolDigitalOutputMode);
    }
  }

  /**
   * Inverse of convertToolDigitalOutputMode, so SINKING_NPN maps back to SINKING.
   */
  public static ToolDigitalOutputMode convertStandardDigitalOutputModeConfigType(StandardDigitalOutputModeConfig.OutputMode configType) {
    switch (configType) {
      case SINKING_NPN:
        return ToolDigitalOutputMode.SINKING;
      case SOURCING_PNP:
        return ToolDigitalOutputMode.SOURCING;
      case PUSH_PULL:
        return ToolDigitalOutputMode.PUSH_PULL;
      default:
        throw new IllegalArgumentException("Unknown DigitalOutputMode enum: " + configType);
    }
  }
}
