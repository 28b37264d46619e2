/*
 * Closure for the innermost step of the communication-interface path, run from within
 * UncaughtExceptionAspect.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BuildCommunicationInterfaceConfigClosure extends AroundClosure {

	public BuildCommunicationInterfaceConfigClosure(Object[] args) {
		super(args);
	}

	/**
	 * Reads the seven-slot state from the constructor, not args; slots 4 and 5 hold boxed doubles
	 * that Conversions.doubleValue turns back into rxIdleChars and txIdleChars.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		return AnalogInputModeConfigFactoryImpl
				.buildCommunicationInterfaceConfig((AnalogInputModeConfigFactoryImpl) state[0], (CommunicationInterfaceConfig.BaudRate) state[1],
						(CommunicationInterfaceConfig.Parity) state[2], (CommunicationInterfaceConfig.StopBits) state[3],
						Conversions.doubleValue(state[4]), Conversions.doubleValue(state[5]), (JoinPoint) state[6]);
	}
}
