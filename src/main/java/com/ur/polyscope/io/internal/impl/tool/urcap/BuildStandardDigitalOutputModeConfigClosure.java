/*
 * Closure for the final standard digital output build step, used inside the uncaught-exception
 * layer.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildStandardDigitalOutputModeConfigClosure extends AroundClosure {

	public BuildStandardDigitalOutputModeConfigClosure(Object[] args) {
		super(args);
	}

	/**
	 * Takes its values from the constructor's state array, not args, casting slots 0 to 3 in the
	 * order the wrap step stored them.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		return DigitalOutputModeConfigFactoryImpl.buildStandardDigitalOutputModeConfig(
				(DigitalOutputModeConfigFactoryImpl) state[0], (StandardDigitalOutputModeConfig.OutputMode) state[1],
				(StandardDigitalOutputModeConfig.OutputMode) state[2], (JoinPoint) state[3]);
	}
}
