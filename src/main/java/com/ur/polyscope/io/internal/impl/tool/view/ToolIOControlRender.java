/*
 * Renders each entry of the control combo box: text and icon come from the rendering strategy, and
 * styling depends on the kind of entry. Vendor headings get a bold font at the header size with
 * header colors and return early. Controllers the strategy flags as erroneous (missing) get an
 * italic font on the warning background. Other entries get the selection background when selected,
 * and a plain font on the default background otherwise.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.swing.RenderingStrategy;
import com.ur.swing.g5.DefaultComboBoxRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.UIManager;

public class ToolIOControlRender extends DefaultComboBoxRenderer {

    private static final Color HEADER_FOREGROUND = UIManager.getColor("DropDownHeaderForeground");
    private static final Color HEADER_BACKGROUND = UIManager.getColor("DropDownHeaderBackground");
    private static final int HEADER_FONT_SIZE = UIManager.getInt("DropDownHeaderFontSize");
    private static final Color UNDEFINED_WARNING = UIManager.getColor("undefined.warning");
    private static final Color SELECTED_BACKGROUND = UIManager.getColor("ComboBox.selectionBackground");
    private static final Color DEFAULT_BACKGROUND = UIManager.getColor("ComboBox.background");

    private final RenderingStrategy renderingStrategy;

    public ToolIOControlRender(RenderingStrategy renderingStrategy) {
        this.renderingStrategy = renderingStrategy;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        // The superclass sets up the default look first; the text, icon, font and colors set
        // afterwards override it.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setOpaque(true);

        setText(renderingStrategy.getText(value));
        setIcon(renderingStrategy.getIcon(value));

        if (value instanceof ResourceControllerHeading) {
            ResourceControllerHeading controllerHeading = (ResourceControllerHeading) value;
            renderControllerTitle(list, controllerHeading);
            return this;
        }

        // Error styling takes priority over selection, so a missing controller keeps its warning
        // background even when highlighted.
        if (renderingStrategy.hasError(value) && countItemsIn(list) > 0) {
            setFont(getFont().deriveFont(Font.ITALIC));
            setBackground(UNDEFINED_WARNING);
        } else
            if (isSelected) {
            setBackground(SELECTED_BACKGROUND);
        } else {
            setFont(getFont().deriveFont(Font.PLAIN));
            setBackground(DEFAULT_BACKGROUND);
        }

        return this;

    }

    private int countItemsIn(JList list) {
        return list.getModel().getSize();
    }

    private void renderControllerTitle(JList list, ResourceControllerHeading heading) {
        // Uses the list's font family at the size configured for drop-down headers, in bold.
        setFont(new Font(list.getFont().getFontName(), Font.BOLD, HEADER_FONT_SIZE));
        setText(heading.getDisplayName());
        setBackground(HEADER_BACKGROUND);
        setForeground(HEADER_FOREGROUND);
    }

}
