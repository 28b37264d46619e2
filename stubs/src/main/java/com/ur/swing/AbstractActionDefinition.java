// Stand-in for the host program's base of Swing actions defined by plug-in views.
package com.ur.swing;

import javax.swing.AbstractAction;

public abstract class AbstractActionDefinition extends AbstractAction {
}
