// Stand-in for the host program's masterboard state from the robot-state stream.
package com.ur.monitor.model;

public class Masterboard {
    private final int[] analogInputRange;

    public Masterboard(int[] analogInputRange) {
        this.analogInputRange = analogInputRange.clone();
    }

    public int[] getAnalogInputRange() {
        return analogInputRange.clone();
    }
}
