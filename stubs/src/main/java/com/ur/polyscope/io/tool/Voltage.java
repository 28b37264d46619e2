// Stand-in for the host program's tool output voltage type.
package com.ur.polyscope.io.tool;

public enum Voltage {
    ZERO(0), TWELVE(12), TWENTY_FOUR(24);

    private final int voltageValue;

    Voltage(int voltageValue) {
        this.voltageValue = voltageValue;
    }

    public int getVoltageValue() {
        return voltageValue;
    }

    public static Voltage enumValueOf(int value) {
        for (Voltage voltage : values()) {
            if (voltage.voltageValue == value) {
                return voltage;
            }
        }
        throw new IllegalArgumentException("No tool voltage of " + value + " V");
    }

    @Override
    public String toString() {
        return voltageValue + " V";
    }
}
