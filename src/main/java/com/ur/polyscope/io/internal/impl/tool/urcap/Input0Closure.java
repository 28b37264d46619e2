/*
 * Carries the getAnalogDomainForInput0 body into the around advice: run ignores its argument and
 * returns analogDomainInput0Impl for the stored instance and join point.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Input0Closure extends AroundClosure {
    public Input0Closure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return AnalogInputDomainConfigImpl.analogDomainInput0Impl((AnalogInputDomainConfigImpl) state[0], (JoinPoint) state[1]);
    }
}
