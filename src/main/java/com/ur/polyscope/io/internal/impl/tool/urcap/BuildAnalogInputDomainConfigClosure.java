/*
 * Closure that the uncaught-exception layer runs to reach the final analog build step.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildAnalogInputDomainConfigClosure extends AroundClosure {

	public BuildAnalogInputDomainConfigClosure(Object[] args) {
		super(args);
	}

	/**
	 * Ignores its args parameter and reads the constructor's state array, casting each slot in the
	 * order the wrap step filled it.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		return AnalogInputModeConfigFactoryImpl
				.buildAnalogInputDomainConfig((AnalogInputModeConfigFactoryImpl) state[0], (AnalogInputDomainConfig.AnalogDomain) state[1],
						(AnalogInputDomainConfig.AnalogDomain) state[2], (JoinPoint) state[3]);
	}
}
