/*
 * Closure that runs the dual-pin power build step once the uncaught-exception layer proceeds; its
 * state holds only the factory and the join point.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildDualPinPowerModeConfigClosure extends AroundClosure {

	public BuildDualPinPowerModeConfigClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return DigitalOutputModeConfigFactoryImpl
				.buildDualPinPowerModeConfig((DigitalOutputModeConfigFactoryImpl) state[0], (JoinPoint) state[1]);
	}
}
