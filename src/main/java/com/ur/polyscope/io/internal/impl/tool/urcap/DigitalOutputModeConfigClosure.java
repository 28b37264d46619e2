/*
 * A closure whose run method proceeds into the digital output mode body, using the instance and
 * join point saved at construction.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DigitalOutputModeConfigClosure extends AroundClosure {
    public DigitalOutputModeConfigClosure(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 0 must be the instance and slot 1 the join point.
        return ToolIOInterfaceImpl.getDigitalOutputModeConfigBody((ToolIOInterfaceImpl) state[0], (JoinPoint) state[1]);
    }
}
