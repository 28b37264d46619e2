// Stand-in for the host program's analog input pin numbers (slots of the four-slot range array).
package com.ur.polyscope.io.tool;

public enum Pin {
    TWO(2), THREE(3);

    private final int pinValue;

    Pin(int pinValue) {
        this.pinValue = pinValue;
    }

    public int getPinValue() {
        return pinValue;
    }
}
