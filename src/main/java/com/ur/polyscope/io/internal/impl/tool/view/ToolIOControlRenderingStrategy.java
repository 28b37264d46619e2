/*
 * Supplies the text, icon and error flag used to draw control combo box entries. Text comes from a
 * controller's display name, a plain string or a heading's display name; any other value gives an
 * empty string. The text is then shortened with a "..." suffix until it fits MAX_WIDTH pixels in
 * the combo box font. No entry has an icon, and only controllers reported as missing count as
 * errors.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.swing.RenderingStrategy;

import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.UIManager;

public class ToolIOControlRenderingStrategy implements RenderingStrategy {

    private final static String TRUNCATE_SUFFIX = "...";
    private static final int MAX_WIDTH = 350;
    /**
     * Measured once at class load through a throwaway JComboBox using the look-and-feel's combo
     * box font; when no metrics are available, truncate() leaves text unchanged.
     */
    private static final FontMetrics FONT = new JComboBox<Object>().getFontMetrics(UIManager.getFont("ComboBox.font"));

    @Override
    public String getText(Object value) {
        String result = "";
        if (value instanceof ResourceControllerInfo) {
            result = ((ResourceControllerInfo) value).getDisplayName();
        } else if (value instanceof String) {
            result = (String) value;
        } else if (value instanceof ResourceControllerHeading) {
            result = (((ResourceControllerHeading) value).getDisplayName());
        }

        return truncate(result);
    }

    /**
     * Trace for text that stays too wide: "ABCDEFG" loses 3 characters and gains the suffix,
     * becoming "ABCD..."; since that ends with the suffix, the next pass cuts 4, giving "ABC...".
     * Every later pass removes one more visible character until the width fits.
     */
    private String truncate(String value) {
        if (FONT == null) {
            return value;
        }
        while (FONT.stringWidth(value) > MAX_WIDTH) {

            int symbolsToCut = TRUNCATE_SUFFIX.length();

            if (value.endsWith(TRUNCATE_SUFFIX)) {
                symbolsToCut++;
            }

            // reduce string again. this causes cropping at least at every 2nd cycle
            value = value.substring(0, value.length() - symbolsToCut) + TRUNCATE_SUFFIX;
        }
        return value;

    }

    @Override
    public Icon getIcon(Object value) {
        return null; // no icon
    }

    @Override
    public boolean hasError(Object value) {
        // A missing controller is what triggers the italic warning styling in the renderer.
        if (value instanceof ResourceControllerInfo) {
            return ((ResourceControllerInfo) value).isMissing();
        }
        return false;
    }

}
