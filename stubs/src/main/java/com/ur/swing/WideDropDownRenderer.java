// Stand-in for the host program's drop-down widener: opens the list as wide as its texts need, up to the given width.
package com.ur.swing;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

public class WideDropDownRenderer implements PopupMenuListener {
    private final RenderingStrategy renderingStrategy;
    private final int popupWidth;

    public WideDropDownRenderer(RenderingStrategy renderingStrategy, int popupWidth) {
        this.renderingStrategy = renderingStrategy;
        this.popupWidth = popupWidth;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JComboBox<?> comboBox = (JComboBox<?>) e.getSource();
        Object child = comboBox.getAccessibleContext().getAccessibleChild(0);
        if (!(child instanceof BasicComboPopup)) {
            return;
        }
        JLabel measure = new JLabel();
        int width = comboBox.getWidth();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            measure.setText(renderingStrategy.getText(comboBox.getItemAt(i)));
            width = Math.max(width, measure.getPreferredSize().width + 30);
        }
        JScrollPane scroller = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, ((BasicComboPopup) child).getList());
        if (scroller != null) {
            Dimension size = scroller.getPreferredSize();
            size.width = Math.min(width, popupWidth);
            scroller.setPreferredSize(size);
            scroller.setMaximumSize(size);
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
