// Stand-in for the host program's analog input domain type; ids are the controller's domain numbers.
package com.ur.polyscope.io;

public enum AnalogDomain {
    CURRENT, VOLTAGE;

    public static AnalogDomain byId(int id) {
        return values()[id];
    }

    public int asId() {
        return ordinal();
    }
}
