// Stand-in for the host program's list renderer that shows enum constants by their labels.
package com.ur.swing;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class EnumListCellRenderer<E extends Enum<E>> extends DefaultListCellRenderer {
    private final Map<E, String> labels;

    public EnumListCellRenderer(Map<E, String> labels) {
        this.labels = labels;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String label = labels.get(value);
        return super.getListCellRendererComponent(list, label == null ? value : label, index, isSelected, cellHasFocus);
    }
}
