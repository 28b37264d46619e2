/*
 * Declares the localized text for the tool I/O screens, with one @Key entry per label, detail or
 * warning. A few of the methods take arguments that fill in the text.
 */
package com.ur.polyscope.io.internal;

import com.ur.lang.resources.Key;
import com.ur.polyscope.io.AnalogDomain;

public interface TextResource {
    @Key("IO_INTERFACE_CONTROL")
    String ioInterfaceControl();

    @Key("IO_INTERFACE_CONTROL_DETAILS")
    String ioInterfaceControlDetails();

    @Key("IO_INTERFACE_CONTROL_WARNING")
    String ioInterfaceControlWarning();

    @Key("CONTROLLED_BY")
    String controlledBy();

    @Key("USER")
    String USER();

    /**
     * Takes an analog domain value; the CURRENT and VOLTAGE entries below are the fixed
     * single-choice labels.
     */
    @Key("domain")
    String domain(Enum<AnalogDomain> value);

    @Key("CURRENT")
    String CURRENT();

    @Key("VOLTAGE")
    String VOLTAGE();

    @Key("toolComm")
    String toolComm();

    @Key("analogInputs")
    String analogInputs();

    @Key("enableToolCommunication")
    String enableToolCommunication();

    @Key("toolCommInstallDetail")
    String toolCommInstallDetail();

    @Key("toolCommInstallWarning")
    String toolCommInstallWarning();

    @Key("parity")
    String parity();

    @Key("stopBits")
    String stopBits();

    @Key("baudRate")
    String baudRate();

    @Key("rxIdleChars")
    String rxIdleChars();

    @Key("txIdleChars")
    String txIdleChars();

    @Key("toolMode")
    String toolMode();

    @Key("toolModeInstallDetails")
    String toolModeInstallDetails();

    @Key("toolModeInstallWarning")
    String toolModeInstallWarning();

    /**
     * The pin number is passed as an argument to the localized text.
     */
    @Key("toolOutputMode")
    String toolOutputMode(int pin);

    @Key("outputMode")
    String outputMode();

    @Key("powerMode")
    String powerMode();
    
    @Key("toolIOTab")
    String toolIOTab();
    
    @Key("toolOutputVoltage")
    String toolOutputVoltage();
    
    /**
     * Both bounds are doubles placed around the units string, so swapping minimum and maximum at a
     * call site still compiles.
     */
    @Key("valueOutOfRange")
    String valueOutOfRange(double minimum, String units, double maximum);

    /**
     * Unannotated lookup by a key chosen at call time, paired with contains and getKeys for
     * callers that work with keys as strings.
     */
    String get(String key);

    boolean contains(String key);

    Iterable<String> getKeys();
}
