/*
 * Carries the getConfigType body into the around advice: run ignores its argument and calls
 * configTypeImpl with the stored instance and join point.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigTypeClosure extends AroundClosure {
    public ConfigTypeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return AnalogInputDomainConfigImpl.configTypeImpl((AnalogInputDomainConfigImpl) state[0], (JoinPoint) state[1]);
    }
}
