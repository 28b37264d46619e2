// Stand-in for the host program's widget factory, on plain Swing widgets.
package com.ur.swing;

import com.ur.swing.number.NumberField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

public class WidgetFactory {
    public JComponent createSeparator(Color color) {
        JSeparator separator = new JSeparator();
        separator.setForeground(color);
        return separator;
    }

    public JRadioButton createRadioButton(AbstractActionDefinition action) {
        return new JRadioButton(action);
    }

    @SuppressWarnings("unchecked")
    public <T> JComboBox<T> createComboBox(final LabelProvider<T> labelProvider, T[] items) {
        JComboBox<T> comboBox = new JComboBox<>(items);
        comboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Object text = value == null ? "" : labelProvider.getText((T) value);
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
        return comboBox;
    }

    public JComboBox<Object> createComboBox() {
        return new JComboBox<>();
    }

    public NumberField createNumberField(ActionListener listener) {
        return new NumberField(listener);
    }

    public JLabel createLabel(String text) {
        return new JLabel(text);
    }
}
