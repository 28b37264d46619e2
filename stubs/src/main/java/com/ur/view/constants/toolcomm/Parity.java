// Stand-in for the host program's tool communication parity; ids as the controller takes them.
package com.ur.view.constants.toolcomm;

public enum Parity {
    UNKNOWN(-1), NONE(0), ODD(1), EVEN(2);

    private final int id;

    Parity(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Parity byId(int id) {
        for (Parity value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
