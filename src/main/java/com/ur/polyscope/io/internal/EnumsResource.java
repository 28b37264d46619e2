/*
 * Declares localized text for the tool communication settings. Each method carries a @Key naming
 * its resource entry, covering section labels, stop bits, parity, baud rates and the tool digital
 * output mode. The implementation comes from the EnumsResourceImpl binding in ServiceBinderImpl.
 */
package com.ur.polyscope.io.internal;

import com.ur.lang.resources.Key;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

public interface EnumsResource {
    @Key("toolcomm.BaudRate")
    String toolcommBaudrate();

    @Key("toolcomm.Parity")
    String toolcommParity();

    @Key("toolcomm.StopBits")
    String toolcommStopbits();

    /**
     * Takes a stop-bits value instead of using a fixed key, unlike the single-choice entries ONE
     * and TWO below.
     */
    @Key("stopBits")
    String stopBits(Enum<StopBits> e);

    @Key("ONE")
    String ONE();

    @Key("TWO")
    String TWO();

    @Key("parities")
    String parities(Enum<Parity> value);

    @Key("NONE")
    String NONE();

    @Key("ODD")
    String ODD();

    @Key("EVEN")
    String EVEN();

    @Key("baudRates")
    String baudRates(Enum<BaudRate> value);

    @Key("BAUD_UNKNOWN")
    String baudUnknown();

    @Key("BAUD_9600")
    String baud9600();

    @Key("BAUD_19200")
    String baud19200();

    @Key("BAUD_38400")
    String baud38400();

    @Key("BAUD_57600")
    String baud57600();

    @Key("BAUD_115200")
    String baud115200();

    @Key("BAUD_1000000")
    String baud1000000();

    @Key("BAUD_2000000")
    String baud2000000();

    @Key("BAUD_5000000")
    String baud5000000();

    @Key("dev.ToolDigitalOutputMode")
    String devTooldigitaloutputmode();

    String get(String key);

    boolean contains(String key);

    Iterable<String> getKeys();
}
