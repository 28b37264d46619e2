/*
 * Holds which analog domain, current or voltage, each of two tool analog inputs uses, as URCap API
 * values, and reports its config type as ANALOG_INPUT_DOMAIN. One constructor converts internal
 * polyscope AnalogDomain values, the other takes API values as they are; neither field changes
 * afterwards. Every public getter builds a join point from a static part made once in the static
 * block, packs this and the join point into a matching closure, and passes it to
 * UncaughtExceptionAspect.aroundMethod. The closure's run calls the static Impl method that
 * produces the value, and the getter casts what aroundMethod returns.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

public class AnalogInputDomainConfigImpl implements AnalogInputDomainConfig {

  // Closure flags passed to the aspect runtime when linking a closure to its join point
  static final int CLOSURE_FLAGS = 69648;

  /**
   * One static part per getter, describing its method signature and reused by every call of that
   * getter to build its join point.
   */
  private static StaticPart getConfigTypeStaticPart;
  private static StaticPart getAnalogDomainForInput0StaticPart;
  private static StaticPart getAnalogDomainForInput1StaticPart;

  static {
    Factory factory = new Factory("AnalogInputDomainConfigImpl.java", AnalogInputDomainConfigImpl.class);
    // In each signature, "1" is the public modifier flag, the empty strings mean no parameter
    // types, names or exceptions, and the last string is the return type.
    getConfigTypeStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getConfigType",
            "com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputDomainConfigImpl", "", "", "",
            "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig$ConfigType"), 31);
    getAnalogDomainForInput0StaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getAnalogDomainForInput0",
            "com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputDomainConfigImpl", "", "", "",
            "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig$AnalogDomain"), 36);
    getAnalogDomainForInput1StaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getAnalogDomainForInput1",
            "com.ur.polyscope.io.internal.impl.tool.urcap.AnalogInputDomainConfigImpl", "", "", "",
            "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig$AnalogDomain"), 41);
  }

  private AnalogInputDomainConfig.AnalogDomain input0;
  private AnalogInputDomainConfig.AnalogDomain input1;

  /**
   * Converts both through convert, so a null argument fails with NullPointerException from the
   * switch, and any constant other than CURRENT or VOLTAGE fails with IllegalArgumentException.
   */
  public AnalogInputDomainConfigImpl(com.ur.polyscope.io.AnalogDomain input0, com.ur.polyscope.io.AnalogDomain input1) {
    this.input0 = this.convert(input0);
    this.input1 = this.convert(input1);
  }

  /**
   * Stores the values unchecked, so a null argument is kept as the field value.
   */
  public AnalogInputDomainConfigImpl(AnalogInputDomainConfig.AnalogDomain input0,
                                     AnalogInputDomainConfig.AnalogDomain input1) {
    this.input0 = input0;
    this.input1 = input1;
  }

  private AnalogInputDomainConfig.AnalogDomain convert(com.ur.polyscope.io.AnalogDomain analogDomain) {
    switch (analogDomain) {
      case CURRENT:
        return com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig.AnalogDomain.CURRENT;
      case VOLTAGE:
        return com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig.AnalogDomain.VOLTAGE;
      default:
        throw new IllegalArgumentException("Unknown Analog Domain: " + analogDomain);
    }
  }

  @Override
  public AnalogInputModeConfig.ConfigType getConfigType() {
    // The closure state order, this then the join point, must match the indices that
    // ConfigTypeClosure.run reads.
    JoinPoint joinPoint = Factory.makeJP(getConfigTypeStaticPart, this, this);
    return (AnalogInputModeConfig.ConfigType) UncaughtExceptionAspect.aspectOf()
        .aroundMethod(new ConfigTypeClosure(new Object[] {this, joinPoint}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
  }

  @Override
  public AnalogInputDomainConfig.AnalogDomain getAnalogDomainForInput0() {
    JoinPoint joinPoint = Factory.makeJP(getAnalogDomainForInput0StaticPart, this, this);
    return (AnalogInputDomainConfig.AnalogDomain) UncaughtExceptionAspect.aspectOf()
        .aroundMethod(new Input0Closure(new Object[] {this, joinPoint}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
  }

  @Override
  public AnalogInputDomainConfig.AnalogDomain getAnalogDomainForInput1() {
    JoinPoint joinPoint = Factory.makeJP(getAnalogDomainForInput1StaticPart, this, this);
    return (AnalogInputDomainConfig.AnalogDomain) UncaughtExceptionAspect.aspectOf()
        .aroundMethod(new Input1Closure(new Object[] {this, joinPoint}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
  }

  /**
   * Static and taking the instance explicitly so the closures can call it from their state; jp is
   * not read here or in the two methods below.
   */
  final static AnalogInputModeConfig.ConfigType configTypeImpl(AnalogInputDomainConfigImpl instance, JoinPoint jp) {
    return AnalogInputModeConfig.ConfigType.ANALOG_INPUT_DOMAIN;
  }

  final static AnalogInputDomainConfig.AnalogDomain analogDomainInput0Impl(AnalogInputDomainConfigImpl instance, JoinPoint jp) {
    return instance.input0;
  }

  final static AnalogInputDomainConfig.AnalogDomain analogDomainInput1Impl(AnalogInputDomainConfigImpl instance, JoinPoint jp) {
    return instance.input1;
  }

}
