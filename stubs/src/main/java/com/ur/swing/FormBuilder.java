// Stand-in for the host program's form builder: rows and columns of components in a GridBagLayout.
package com.ur.swing;

import com.ur.util.swing.HTML;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FormBuilder {
    private final List<JComponent> components = new ArrayList<>();
    private final List<GridBagConstraints> constraints = new ArrayList<>();
    private int row;
    private int column;

    public FormBuilder description(String text, PanelConstraints... panelConstraints) {
        JLabel label = new JLabel(HTML.html(text));
        label.setVerticalAlignment(SwingConstants.TOP);
        return component(label, panelConstraints);
    }

    public FormBuilder label(String text) {
        return component(new JLabel(text));
    }

    public FormBuilder label(Icon icon, String text, PanelConstraints... panelConstraints) {
        return component(new JLabel(HTML.html(text), icon, SwingConstants.LEADING), panelConstraints);
    }

    public FormBuilder spacer() {
        return component((JComponent) Box.createHorizontalGlue());
    }

    public FormBuilder component(JComponent component, PanelConstraints... panelConstraints) {
        List<PanelConstraints> given = Arrays.asList(panelConstraints);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.gridwidth = given.contains(PanelConstraints.SPAN_4_COLUMNS) ? 4 : given.contains(PanelConstraints.SPAN_2_COLUMNS) ? 2 : 1;
        c.gridheight = given.contains(PanelConstraints.SPAN_2_ROWS) ? 2 : 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = given.contains(PanelConstraints.LEFT_ALIGN) ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.insets = new Insets(4, 4, 4, 4);
        components.add(component);
        constraints.add(c);
        column += c.gridwidth;
        return this;
    }

    public FormBuilder end() {
        return end(1);
    }

    /** Ends the row and moves down the given number of rows, past those a two-row component takes. */
    public FormBuilder end(int rows) {
        row += rows;
        column = 0;
        return this;
    }

    public void setOnPanel(JPanel panel) {
        panel.setLayout(new GridBagLayout());
        for (int i = 0; i < components.size(); i++) {
            panel.add(components.get(i), constraints.get(i));
        }
        GridBagConstraints filler = new GridBagConstraints();
        filler.gridy = row + 1;
        filler.weighty = 1.0;
        panel.add(Box.createVerticalGlue(), filler);
    }

    public enum PanelConstraints {
        SPAN_2_COLUMNS, SPAN_2_ROWS, SPAN_4_COLUMNS, LEFT_ALIGN
    }
}
