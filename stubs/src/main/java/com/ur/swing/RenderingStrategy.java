// Stand-in for the host program's rendering strategy of drop-down items.
package com.ur.swing;

import javax.swing.Icon;

public interface RenderingStrategy {
    String getText(Object value);

    Icon getIcon(Object value);

    boolean hasError(Object value);
}
