/*
 * Builds the tool I/O configuration objects for analog input domains and communication-interface
 * settings, with each public create call passing through two aspect layers before the object is
 * made. A create method packs its receiver, arguments and join point into an Object array and
 * hands a wrap closure to NotNullArgumentAspect. When that aspect proceeds, the closure calls the
 * matching static wrap method, which repacks the same values into a build closure for
 * UncaughtExceptionAspect, whose proceed reaches the static build method. The static join-point
 * parts are set once at class load and read by every create call, and the communication path also
 * relies on the capability registered in the constructor.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.io.internal.impl.tool.GenerationProvider;
import com.ur.polyscope.io.internal.impl.tool.RxIdleCharsValidators;
import com.ur.polyscope.io.internal.impl.tool.TxIdleCharsValidators;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.system.capability.tooliointerface.ToolIOCapability;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Singleton
public class AnalogInputModeConfigFactoryImpl implements AnalogInputModeConfigFactory {
    
    /**
     * Checks the rxIdleChars argument in buildCommunicationInterfaceConfig; it is taken once from
     * the injected validator set at construction.
     */
    private final ValidationStrategy rxIdleCharsValidator;
    /**
     * Checks the txIdleChars argument the same way, right after the rxIdleChars check.
     */
    private final ValidationStrategy txIdleCharsValidator;
    /**
     * Kept so the static build step can assert COMMUNICATION_INTERFACE_MODE through the factory
     * reference carried in the closure state.
     */
    private final CapabilityManagerEx capabilityManager;
    /**
     * Static join-point parts, written only by initJoinPoints during class loading; each create
     * call builds its per-call JoinPoint from one of them.
     */
    private static JoinPoint.StaticPart analogInputDomainConfigJoinPoint;
    private static JoinPoint.StaticPart communicationInterfaceConfigJoinPoint;
    
    static {
        // Must run before any create call, because makeJP reads the two static parts, which would
        // still be null otherwise.
        initJoinPoints();
    }
    
    @Inject
    public AnalogInputModeConfigFactoryImpl( RxIdleCharsValidators rxIdleCharsValidators, TxIdleCharsValidators txIdleCharsValidators, CapabilityManagerEx capabilityManager, GenerationProvider generationProvider ) {
        this.rxIdleCharsValidator = rxIdleCharsValidators.getRxIdleCharsValidatorEN();
        this.txIdleCharsValidator = txIdleCharsValidators.getTxIdleCharsValidatorEN();
        this.capabilityManager = capabilityManager;
        // Registers COMMUNICATION_INTERFACE_MODE only when the running generation is G5; on any
        // other generation nothing is added, so the later assertCapability in the communication
        // build step finds no registration from here.
        if( this.hasToolIOCapability( generationProvider ) ){
            capabilityManager.addCapability( ToolIOCapability.COMMUNICATION_INTERFACE_MODE );
        }
    }
    
    // Runs the body through the not-null argument check, then the uncaught-exception handler.
    @Override
    public AnalogInputDomainConfig createAnalogInputDomainConfig( @NotNull AnalogInputDomainConfig.AnalogDomain input0, @NotNull AnalogInputDomainConfig.AnalogDomain input1 ) {
        // The JoinPoint records this instance as both this and target, plus the two arguments, so
        // the aspect can inspect them.
        JoinPoint joinPoint = Factory.makeJP( analogInputDomainConfigJoinPoint, this, this, input0, input1 );
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        // The slot order factory, input0, input1, joinPoint must match the casts in
        // WrapAnalogInputDomainConfigClosure.run.
        Object[] state = new Object[]{ this, input0, input1, joinPoint };
        return (AnalogInputDomainConfig) aspect.aroundAnnotatedMethod( new WrapAnalogInputDomainConfigClosure( state ).linkClosureAndJoinPoint( AnalogInputDomainConfigImpl.CLOSURE_FLAGS ) );
    }

    // Runs the body through the not-null argument check, then the uncaught-exception handler.
    @Override
    public CommunicationInterfaceConfig createCommunicationInterfaceConfig( @NotNull CommunicationInterfaceConfig.BaudRate baudRate, @NotNull CommunicationInterfaceConfig.Parity parity, @NotNull CommunicationInterfaceConfig.StopBits stopBits, double rxIdleChars, double txIdleChars ) {
        // Doubles are boxed with Conversions.doubleObject because both the join point and the
        // closure state hold Object arrays; each array gets its own boxed values.
        Object[] args = new Object[]{ baudRate, parity, stopBits, Conversions.doubleObject( rxIdleChars ), Conversions.doubleObject( txIdleChars ) };
        JoinPoint joinPoint = Factory.makeJP( communicationInterfaceConfigJoinPoint, this, this, args );
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        // The order factory, baudRate, parity, stopBits, rxIdleChars, txIdleChars, joinPoint must
        // match slots 0 to 6 as read by WrapCommunicationInterfaceConfigClosure.run.
        Object[] state = new Object[]{ this, baudRate, parity, stopBits, Conversions.doubleObject( rxIdleChars ), Conversions.doubleObject( txIdleChars ), joinPoint };
        return (CommunicationInterfaceConfig) aspect.aroundAnnotatedMethod( new WrapCommunicationInterfaceConfigClosure( state ).linkClosureAndJoinPoint( AnalogInputDomainConfigImpl.CLOSURE_FLAGS ) );
    }
    
    /**
     * Validators work on text, so the double is first turned into its String.valueOf form: 2.5
     * becomes "2.5" and 3 becomes "3.0". An invalid value throws IllegalArgumentException carrying
     * the validator's own message for that text.
     */
    private static void assertValid( double chars, ValidationStrategy validator ) {
        String idleChars = String.valueOf( chars );
        if( !validator.isValid(idleChars) ) throw new IllegalArgumentException( validator.getErrorMessage(idleChars) );
    }
    
    private boolean hasToolIOCapability( GenerationProvider generationProvider ){
        // Any generation other than G5 yields false, and so does a null from the provider, since
        // the comparison is by reference.
        return generationProvider.get() == GenerationService.Generation.G5;
    }
    
    /**
     * Innermost step of the analog path, reached through BuildAnalogInputDomainConfigClosure; each
     * call yields a new AnalogInputDomainConfigImpl built from input0 and input1.
     */
    static final AnalogInputDomainConfig buildAnalogInputDomainConfig( AnalogInputModeConfigFactoryImpl factory, AnalogInputDomainConfig.AnalogDomain input0, AnalogInputDomainConfig.AnalogDomain input1, JoinPoint joinPoint ) {
        return new AnalogInputDomainConfigImpl( input0, input1 );
    }
    
    /**
     * Middle step, reached once the not-null layer proceeds. It hands a build closure with the
     * same four values to UncaughtExceptionAspect.aroundMethod and casts whatever that returns.
     */
    static final AnalogInputDomainConfig wrapAnalogInputDomainConfig( AnalogInputModeConfigFactoryImpl factory, AnalogInputDomainConfig.AnalogDomain input0, AnalogInputDomainConfig.AnalogDomain input1, JoinPoint joinPoint ) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[]{ factory, input0, input1, joinPoint };
        return (AnalogInputDomainConfig) aspect.aroundMethod( new BuildAnalogInputDomainConfigClosure( state ).linkClosureAndJoinPoint( AnalogInputDomainConfigImpl.CLOSURE_FLAGS ) );
    }
    
    static final CommunicationInterfaceConfig buildCommunicationInterfaceConfig( AnalogInputModeConfigFactoryImpl factory, CommunicationInterfaceConfig.BaudRate baudRate, CommunicationInterfaceConfig.Parity parity, CommunicationInterfaceConfig.StopBits stopBits, double rxIdleChars, double txIdleChars, JoinPoint joinPoint ) {
        // The capability is checked first, then rxIdleChars, then txIdleChars; when both values
        // fail, the rxIdleChars message is the one thrown.
        factory.capabilityManager.assertCapability( ToolIOCapability.COMMUNICATION_INTERFACE_MODE );
        assertValid( rxIdleChars, factory.rxIdleCharsValidator );
        assertValid( txIdleChars, factory.txIdleCharsValidator );
        return new CommunicationInterfaceConfigImpl( baudRate, parity, stopBits, rxIdleChars, txIdleChars );
    }
    
    /**
     * Middle step of the communication path. Both doubles are boxed again because the build
     * closure's state is another Object array, which BuildCommunicationInterfaceConfigClosure.run
     * unboxes.
     */
    static final CommunicationInterfaceConfig wrapCommunicationInterfaceConfig( AnalogInputModeConfigFactoryImpl factory, CommunicationInterfaceConfig.BaudRate baudRate, CommunicationInterfaceConfig.Parity parity, CommunicationInterfaceConfig.StopBits stopBits, double rxIdleChars, double txIdleChars, JoinPoint joinPoint ) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[]{ factory, baudRate, parity, stopBits, Conversions.doubleObject( rxIdleChars ), Conversions.doubleObject( txIdleChars ), joinPoint };
        return (CommunicationInterfaceConfig) aspect.aroundMethod( new BuildCommunicationInterfaceConfigClosure( state ).linkClosureAndJoinPoint( AnalogInputDomainConfigImpl.CLOSURE_FLAGS ) );
    }
    
    private static void initJoinPoints() {
        // The Factory is tied to this class and its source file name, and it makes the static
        // parts that each per-call makeJP builds on.
        Factory factory = new Factory( "AnalogInputModeConfigFactoryImpl.java", AnalogInputModeConfigFactoryImpl.class );
        // The signature strings give the method's declaring type, its colon-separated parameter
        // types and names, and its return type, mirroring createAnalogInputDomainConfig.
        analogInputDomainConfigJoinPoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "createAnalogInputDomainConfig",
                "com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputModeConfigFactoryImpl",
                "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig$AnalogDomain:com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig$AnalogDomain",
                "input0:input1", "", "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig" ), 41 );
        // Same layout for createCommunicationInterfaceConfig, with the two double parameters
        // listed by their primitive type.
        communicationInterfaceConfigJoinPoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "createCommunicationInterfaceConfig",
                "com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputModeConfigFactoryImpl",
                "com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig$BaudRate:com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig$Parity:com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig$StopBits:double:double",
                "baudRate:parity:stopBits:rxIdleChars:txIdleChars", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig" ), 46 );
    }
}
