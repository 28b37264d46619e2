/*
 * Closure handed to NotNullArgumentAspect for the analog path; running it moves on to the wrap
 * step that adds the uncaught-exception layer.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapAnalogInputDomainConfigClosure extends AroundClosure {

	public WrapAnalogInputDomainConfigClosure(Object[] args) {
		super(args);
	}

	/**
	 * Uses the stored state array, not args, with slots in the order createAnalogInputDomainConfig
	 * filled them.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		return AnalogInputModeConfigFactoryImpl
				.wrapAnalogInputDomainConfig((AnalogInputModeConfigFactoryImpl) state[0], (AnalogInputDomainConfig.AnalogDomain) state[1],
						(AnalogInputDomainConfig.AnalogDomain) state[2], (JoinPoint) state[3]);
	}
}
