/*
 * Closure handed to NotNullArgumentAspect for the communication path; running it reaches the wrap
 * step that adds the uncaught-exception layer.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCommunicationInterfaceConfigClosure extends AroundClosure {

	public WrapCommunicationInterfaceConfigClosure(Object[] args) {
		super(args);
	}

	/**
	 * Reads the stored state, not args; slots 4 and 5 are boxed doubles that
	 * Conversions.doubleValue unboxes before the call.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		return AnalogInputModeConfigFactoryImpl
				.wrapCommunicationInterfaceConfig((AnalogInputModeConfigFactoryImpl) state[0], (CommunicationInterfaceConfig.BaudRate) state[1],
						(CommunicationInterfaceConfig.Parity) state[2], (CommunicationInterfaceConfig.StopBits) state[3],
						Conversions.doubleValue(state[4]), Conversions.doubleValue(state[5]), (JoinPoint) state[6]);
	}
}
