// Stand-in for the host program's menu extension point: each extension contributes one menu entry.
package com.ur.swing.extensible;

import javax.swing.Action;
import javax.swing.Icon;

public interface MenuExtension {
    MenuContribution create();

    class MenuContribution {
        private final Action action;

        /** The host places the entry by its group; this stand-in's menu is one list. */
        public MenuContribution(Action action, String group, Icon icon) {
            this.action = action;
        }

        public Action getAction() {
            return action;
        }
    }
}
