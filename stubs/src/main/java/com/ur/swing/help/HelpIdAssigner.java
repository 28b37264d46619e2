// Stand-in for the host program's help id assigner: stores the id on the component.
package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssigner {
    public static final String HELP_ID = "HelpId";

    public void assignHelpId(JComponent component, String helpId) {
        component.putClientProperty(HELP_ID, helpId);
    }
}
