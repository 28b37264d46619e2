/*
 * Answers tool I/O configuration queries by reading the tool I/O service and converting its values
 * into URCap API types. Each public getter builds a join point from a static part prepared once in
 * the static initializer. It then wraps the matching body in a closure holding this instance and
 * that join point, and hands the closure to UncaughtExceptionAspect, which runs the body. The
 * bodies are static and take the instance explicitly so that the closures can call them. The
 * digital output mode capability is registered at construction only on G5, and the digital output
 * body asserts that capability before doing anything else.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.io.internal.impl.tool.GenerationProvider;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.system.capability.tooliointerface.ToolIOCapability;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Singleton
public class ToolIOInterfaceImpl implements ToolIOInterface {

    private final ToolIOService toolIOService;
    protected final CapabilityManagerEx capabilityManager;

    /**
     * Filled by initStaticParts from the static block, so they are set before any instance can
     * call makeJP with them.
     */
    private static JoinPoint.StaticPart outputVoltagePart;
    private static JoinPoint.StaticPart digitalOutputModeConfigPart;
    private static JoinPoint.StaticPart analogInputModeConfigPart;

    static {
        initStaticParts();
    }

    @Inject
    public ToolIOInterfaceImpl(ToolIOService toolIOService, CapabilityManagerEx capabilityManager, GenerationProvider generationProvider) {
        this.toolIOService = toolIOService;
        this.capabilityManager = capabilityManager;

        // Only a G5 generation registers the capability, so on other generations the digital
        // output body asserts against a manager that never received it.
        if(hasToolIOCapability(generationProvider)) {
            capabilityManager.addCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);
        }
    }

    // Each public call is routed through UncaughtExceptionAspect, which runs the matching body method.
    @Override
    public OutputVoltage getOutputVoltage() {
        // The instance is passed as both this and target, with no arguments, since the getters
        // take none.
        JoinPoint point = Factory.makeJP(outputVoltagePart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The cast holds because the closure returns the body's result unchanged. CLOSURE_FLAGS
        // comes from AnalogInputDomainConfigImpl and is shared by all three getters.
        return (OutputVoltage) aspect.aroundMethod(
                new OutputVoltageClosure(new Object[] {this, point}).linkClosureAndJoinPoint(AnalogInputDomainConfigImpl.CLOSURE_FLAGS));
    }

    @Override
    public DigitalOutputModeConfig getDigitalOutputModeConfig() {
        JoinPoint point = Factory.makeJP(digitalOutputModeConfigPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        return (DigitalOutputModeConfig) aspect.aroundMethod(
                new DigitalOutputModeConfigClosure(new Object[] {this, point}).linkClosureAndJoinPoint(AnalogInputDomainConfigImpl.CLOSURE_FLAGS));
    }

    @Override
    public AnalogInputModeConfig getAnalogInputModeConfig() {
        JoinPoint point = Factory.makeJP(analogInputModeConfigPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        return (AnalogInputModeConfig) aspect.aroundMethod(
                new AnalogInputModeConfigClosure(new Object[] {this, point}).linkClosureAndJoinPoint(AnalogInputDomainConfigImpl.CLOSURE_FLAGS));
    }

    private static boolean hasToolIOCapability(GenerationProvider generationProvider) {
        // True only when the provider reports exactly G5.
        return generationProvider.get() == GenerationService.Generation.G5;
    }

    static final OutputVoltage getOutputVoltageBody(ToolIOInterfaceImpl self, JoinPoint point) {
        Voltage voltage = self.toolIOService.getToolVoltage();
        return ToolIOConverter.convertVoltage(voltage);
    }

    static final DigitalOutputModeConfig getDigitalOutputModeConfigBody(ToolIOInterfaceImpl self, JoinPoint point) {
        // Asserted before the service is read, so a missing capability stops the call before any
        // tool mode lookup.
        self.capabilityManager.assertCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);
        
        ToolMode mode = self.toolIOService.getToolMode();

        // POWER yields a dual-pin power config with no per-pin modes. Any other output mode
        // converts the pin 0 and pin 1 modes separately, in that order.
        if (mode.getOutputMode() == ToolOutputMode.POWER) {
        	return new DualPinPowerOutputModeConfigImpl();
        } else {
            return new StandardDigitalOutputModeImpl(
                    ToolIOConverter.convertToolDigitalOutputMode(mode.getPin0Mode()),
                    ToolIOConverter.convertToolDigitalOutputMode(mode.getPin1Mode()));
        }
    }

    static final AnalogInputModeConfig getAnalogInputModeConfigBody(ToolIOInterfaceImpl self, JoinPoint point) {
        // When communication is enabled, the communication config is returned and pins two and
        // three are never read. getToolCommInfo is called twice, once for the check and once for
        // the config.
        if (self.toolIOService.getToolCommInfo().isEnabled()) {
            return new CommunicationInterfaceConfigImpl(self.toolIOService.getToolCommInfo());
        } else {
            // Reached only when communication is disabled; the constructor gets pin TWO's reading
            // first and pin THREE's second.
            return new AnalogInputDomainConfigImpl(
                    self.toolIOService.getAnalogInput(Pin.TWO),
                    self.toolIOService.getAnalogInput(Pin.THREE));
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ToolIOInterfaceImpl.java", ToolIOInterfaceImpl.class);
        // Each static part pairs the method-execution kind with a signature built from modifier
        // string "1", the method name, the declaring type, empty parameter and exception lists,
        // and the return type.
        outputVoltagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOutputVoltage",
                "com.ur.polyscope.io.internal.impl.tool.urcap.ToolIOInterfaceImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface$OutputVoltage"), 36);
        digitalOutputModeConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDigitalOutputModeConfig",
                "com.ur.polyscope.io.internal.impl.tool.urcap.ToolIOInterfaceImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig"), 42);
        analogInputModeConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAnalogInputModeConfig",
                "com.ur.polyscope.io.internal.impl.tool.urcap.ToolIOInterfaceImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig"), 55);
    }

}
