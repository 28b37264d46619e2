/*
 * Builds tool digital output mode configurations: a dual-pin power mode that takes no inputs, and
 * a standard mode made from two output modes. The standard path goes through NotNullArgumentAspect
 * and then a static wrap method, which hands a build closure to UncaughtExceptionAspect. The
 * dual-pin path has no arguments, so it skips the not-null layer and goes straight to the
 * uncaught-exception layer. Static join-point parts are set once when the class loads, and no
 * instance state is kept, so each build step returns a new object made from its arguments alone.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DigitalOutputModeConfigFactoryImpl implements DigitalOutputModeConfigFactory {
    
    /**
     * Written only by initJoinPoints at class load; create calls read them to build per-call join
     * points.
     */
    private static JoinPoint.StaticPart dualPinPowerModeConfigJoinPoint;
    private static JoinPoint.StaticPart standardDigitalOutputModeConfigJoinPoint;
    
    static {
        // Runs before any instance can call makeJP, which would otherwise receive null static
        // parts.
        initJoinPoints();
    }
    
    // Runs the body through the uncaught-exception handler.
    @Override
    public DigitalOutputModeConfig createDualPinPowerModeConfig() {
        // With no arguments, the JoinPoint carries just this instance as both this and target.
        JoinPoint joinPoint = Factory.makeJP( dualPinPowerModeConfigJoinPoint, this, this );
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The slot order factory, then joinPoint, must match
        // BuildDualPinPowerModeConfigClosure.run.
        Object[] state = new Object[]{ this, joinPoint };
        return (DigitalOutputModeConfig) aspect.aroundMethod( new BuildDualPinPowerModeConfigClosure( state ).linkClosureAndJoinPoint( AnalogInputDomainConfigImpl.CLOSURE_FLAGS ) );
    }

    // Runs the body through the not-null argument check, then the uncaught-exception handler.
    @Override
    public StandardDigitalOutputModeConfig createStandardDigitalOutputModeConfig( @NotNull StandardDigitalOutputModeConfig.OutputMode output0, @NotNull StandardDigitalOutputModeConfig.OutputMode output1 ) {
        JoinPoint joinPoint = Factory.makeJP( standardDigitalOutputModeConfigJoinPoint, this, this, output0, output1 );
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        // Slots 0 to 3 must match the casts in WrapStandardDigitalOutputModeConfigClosure.run.
        Object[] state = new Object[]{ this, output0, output1, joinPoint };
        return (StandardDigitalOutputModeConfig) aspect.aroundAnnotatedMethod( new WrapStandardDigitalOutputModeConfigClosure( state ).linkClosureAndJoinPoint( AnalogInputDomainConfigImpl.CLOSURE_FLAGS ) );
    }
    
    static final DigitalOutputModeConfig buildDualPinPowerModeConfig( DigitalOutputModeConfigFactoryImpl factory, JoinPoint joinPoint ) {
        // Each call returns a new instance; nothing is cached.
        return new DualPinPowerOutputModeConfigImpl();
    }
    
    static final StandardDigitalOutputModeConfig buildStandardDigitalOutputModeConfig( DigitalOutputModeConfigFactoryImpl factory, StandardDigitalOutputModeConfig.OutputMode output0, StandardDigitalOutputModeConfig.OutputMode output1, JoinPoint joinPoint ) {
        // output0 and output1 pass unchanged to the new instance, in that order.
        return new StandardDigitalOutputModeImpl( output0, output1 );
    }
    
    /**
     * Middle step of the standard path. It repacks the same four values for the build closure so
     * that UncaughtExceptionAspect wraps the construction.
     */
    static final StandardDigitalOutputModeConfig wrapStandardDigitalOutputModeConfig( DigitalOutputModeConfigFactoryImpl factory, StandardDigitalOutputModeConfig.OutputMode output0, StandardDigitalOutputModeConfig.OutputMode output1, JoinPoint joinPoint ) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[]{ factory, output0, output1, joinPoint };
        return (StandardDigitalOutputModeConfig) aspect.aroundMethod( new BuildStandardDigitalOutputModeConfigClosure( state ).linkClosureAndJoinPoint( AnalogInputDomainConfigImpl.CLOSURE_FLAGS ) );
    }
    
    private static void initJoinPoints() {
        // Factory tied to this class and its source file name, used only here to make the two
        // static parts.
        Factory factory = new Factory( "DigitalOutputModeConfigFactoryImpl.java", DigitalOutputModeConfigFactoryImpl.class );
        // The empty parameter type and name strings mirror the argument-less
        // createDualPinPowerModeConfig.
        dualPinPowerModeConfigJoinPoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "createDualPinPowerModeConfig",
                "com.ur.polyscope.io.internal.impl.tool.urcap.DigitalOutputModeConfigFactoryImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig" ), 10 );
        // Lists two OutputMode parameter types and the names output0 and output1, mirroring
        // createStandardDigitalOutputModeConfig.
        standardDigitalOutputModeConfigJoinPoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "createStandardDigitalOutputModeConfig",
                "com.ur.polyscope.io.internal.impl.tool.urcap.DigitalOutputModeConfigFactoryImpl",
                "com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig$OutputMode:com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig$OutputMode",
                "output0:output1", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig" ), 15 );
    }
}
