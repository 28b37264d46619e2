// Stand-in for the host program's tool communication baud rates; the id is the bit rate.
package com.ur.view.constants.toolcomm;

public enum BaudRate {
    BAUD_UNKNOWN(-1), BAUD_9600(9600), BAUD_19200(19200), BAUD_38400(38400), BAUD_57600(57600),
    BAUD_115200(115200), BAUD_1000000(1000000), BAUD_2000000(2000000), BAUD_5000000(5000000);

    private final int id;

    BaudRate(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static BaudRate byId(int id) {
        for (BaudRate value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return BAUD_UNKNOWN;
    }
}
