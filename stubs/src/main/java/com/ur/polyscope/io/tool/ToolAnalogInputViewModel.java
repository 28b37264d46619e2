// Stand-in for the host program's view model of the tool analog inputs and communication settings.
package com.ur.polyscope.io.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

public class ToolAnalogInputViewModel {
    public static final BaudRate DEFAULT_BAUD_RATE = BaudRate.BAUD_115200;
    public static final Parity DEFAULT_PARITY = Parity.NONE;
    public static final StopBits DEFAULT_STOP_BITS = StopBits.ONE;

    public final String pin0Name;
    public final String pin1Name;
    public final AnalogDomain pin0Domain;
    public final AnalogDomain pin1Domain;
    public final boolean enabled;
    public final BaudRate baudRate;
    public final Parity parity;
    public final StopBits stopBits;
    public final float rxIdleChars;
    public final float txIdleChars;

    public ToolAnalogInputViewModel(String pin0Name, String pin1Name, AnalogDomain pin0Domain, AnalogDomain pin1Domain,
                                    boolean enabled, BaudRate baudRate, Parity parity, StopBits stopBits,
                                    float rxIdleChars, float txIdleChars) {
        this.pin0Name = pin0Name;
        this.pin1Name = pin1Name;
        this.pin0Domain = pin0Domain;
        this.pin1Domain = pin1Domain;
        this.enabled = enabled;
        this.baudRate = baudRate;
        this.parity = parity;
        this.stopBits = stopBits;
        this.rxIdleChars = rxIdleChars;
        this.txIdleChars = txIdleChars;
    }

    @Override
    public String toString() {
        return "ToolAnalogInputViewModel{" + pin0Name + "=" + pin0Domain + ", " + pin1Name + "=" + pin1Domain
                + ", enabled=" + enabled + ", " + baudRate + ", " + parity + ", " + stopBits
                + ", rx=" + rxIdleChars + ", tx=" + txIdleChars + "}";
    }
}
