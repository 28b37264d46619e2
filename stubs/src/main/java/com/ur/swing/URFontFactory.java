// Stand-in for the host program's font factory: fonts relative to the look and feel's label font.
package com.ur.swing;

import java.awt.Font;

import javax.swing.UIManager;

public class URFontFactory {
    public Font getRelativeFont(Style style, Size size) {
        Font base = UIManager.getFont("Label.font");
        return base.deriveFont(style.awtStyle, base.getSize2D() * size.scale);
    }

    public enum Style {
        ITALIC(Font.ITALIC);

        private final int awtStyle;

        Style(int awtStyle) {
            this.awtStyle = awtStyle;
        }
    }

    public enum Size {
        SMALL(0.85f);

        private final float scale;

        Size(float scale) {
            this.scale = scale;
        }
    }
}
