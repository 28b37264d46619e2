// Stand-in for the host program's look and feel: its colours, and the UIManager keys the views read.
package com.ur.swing.g5;

import java.awt.Color;

import javax.swing.UIManager;

public final class G5LookAndFeel {
    public static final Color BETWEEN_CARD_COLOR = new Color(0xE6, 0xE6, 0xE6);

    static {
        UIManager.put("DropDownHeaderForeground", new Color(0x44, 0x44, 0x44));
        UIManager.put("DropDownHeaderBackground", new Color(0xDD, 0xDD, 0xDD));
        UIManager.put("DropDownHeaderFontSize", 12);
        UIManager.put("undefined.warning", new Color(0xFF, 0xD5, 0x80));
    }

    private G5LookAndFeel() {
    }
}
