// Stand-in for the host program's tool communication settings value.
package com.ur.polyscope.io.tool;

import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Objects;

public class ToolCommInfo {
    private final boolean enabled;
    private final BaudRate baudRate;
    private final Parity parity;
    private final StopBits stopBits;
    private final float rxIdleChars;
    private final float txIdleChars;

    public ToolCommInfo(boolean enabled, BaudRate baudRate, Parity parity, StopBits stopBits, float rxIdleChars, float txIdleChars) {
        this.enabled = enabled;
        this.baudRate = baudRate;
        this.parity = parity;
        this.stopBits = stopBits;
        this.rxIdleChars = rxIdleChars;
        this.txIdleChars = txIdleChars;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BaudRate getBaudRate() {
        return baudRate;
    }

    public Parity getParity() {
        return parity;
    }

    public StopBits getStopBits() {
        return stopBits;
    }

    public float getRxIdleChars() {
        return rxIdleChars;
    }

    public float getTxIdleChars() {
        return txIdleChars;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ToolCommInfo)) {
            return false;
        }
        ToolCommInfo other = (ToolCommInfo) obj;
        return enabled == other.enabled && baudRate == other.baudRate && parity == other.parity
                && stopBits == other.stopBits && Float.compare(rxIdleChars, other.rxIdleChars) == 0
                && Float.compare(txIdleChars, other.txIdleChars) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, baudRate, parity, stopBits, rxIdleChars, txIdleChars);
    }
}
