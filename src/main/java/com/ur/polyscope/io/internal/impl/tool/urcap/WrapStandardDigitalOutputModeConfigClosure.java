/*
 * Closure handed to NotNullArgumentAspect by createStandardDigitalOutputModeConfig; running it
 * reaches the wrap step for the uncaught-exception layer.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapStandardDigitalOutputModeConfigClosure extends AroundClosure {

	public WrapStandardDigitalOutputModeConfigClosure(Object[] args) {
		super(args);
	}

	/**
	 * Reads the stored four-slot state, not args, in the order the create method packed it.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		return DigitalOutputModeConfigFactoryImpl.wrapStandardDigitalOutputModeConfig(
				(DigitalOutputModeConfigFactoryImpl) state[0], (StandardDigitalOutputModeConfig.OutputMode) state[1],
				(StandardDigitalOutputModeConfig.OutputMode) state[2], (JoinPoint) state[3]);
	}
}
