/*
 * Carries the getAnalogDomainForInput1 body into the around advice: run ignores its argument and
 * returns analogDomainInput1Impl for the stored instance and join point.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Input1Closure extends AroundClosure {
    public Input1Closure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return AnalogInputDomainConfigImpl.analogDomainInput1Impl((AnalogInputDomainConfigImpl) state[0], (JoinPoint) state[1]);
    }
}
