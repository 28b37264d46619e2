/*
 * Holds an instance and join point as closure state so UncaughtExceptionAspect can proceed into
 * the analog input mode body.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnalogInputModeConfigClosure extends AroundClosure {
    public AnalogInputModeConfigClosure(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Indexes follow the {this, point} order the getter packs.
        return ToolIOInterfaceImpl.getAnalogInputModeConfigBody((ToolIOInterfaceImpl) state[0], (JoinPoint) state[1]);
    }
}
