// Stand-in for the host program's menu extension point: each extension contributes one menu entry.
package com.ur.swing.extensible;

import javax.swing.Action;
import javax.swing.Icon;

public interface MenuExtension {
    MenuContribution create();

    class MenuContribution {
        private final Action action;
        private final String group;
        private final Icon icon;

        public MenuContribution(Action action, String group, Icon icon) {
            this.action = action;
            this.group = group;
            this.icon = icon;
        }

        public Action getAction() {
            return action;
        }

        public String getGroup() {
            return group;
        }

        public Icon getIcon() {
            return icon;
        }
    }
}
