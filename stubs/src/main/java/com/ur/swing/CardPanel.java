// Stand-in for the host program's screen panel, entered when shown and exited when left.
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
    public void enter(Object parameter) {
        setVisible(true);
    }

    public Object exit() {
        return null;
    }
}
