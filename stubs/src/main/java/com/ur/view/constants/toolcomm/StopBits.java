// Stand-in for the host program's tool communication stop bits; ids as the controller takes them.
package com.ur.view.constants.toolcomm;

public enum StopBits {
    UNKNOWN(-1), ONE(1), TWO(2);

    private final int id;

    StopBits(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static StopBits byId(int id) {
        for (StopBits value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
