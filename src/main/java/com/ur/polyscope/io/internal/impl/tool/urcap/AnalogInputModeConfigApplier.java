/*
 * Single-method contract for code that applies a given AnalogInputModeConfig.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;

public interface AnalogInputModeConfigApplier {
  void apply(AnalogInputModeConfig config);
}
