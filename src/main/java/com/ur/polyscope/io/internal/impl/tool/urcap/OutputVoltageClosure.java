/*
 * A closure that lets UncaughtExceptionAspect proceed into the output voltage body with the stored
 * instance and join point.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OutputVoltageClosure extends AroundClosure {
    public OutputVoltageClosure(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The casts depend on the getter's array order.
        return ToolIOInterfaceImpl.getOutputVoltageBody((ToolIOInterfaceImpl) state[0], (JoinPoint) state[1]);
    }
}
