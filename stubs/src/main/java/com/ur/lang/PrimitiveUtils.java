// Stand-in for the host program's number parsing helpers.
package com.ur.lang;

public final class PrimitiveUtils {
    private PrimitiveUtils() {
    }

    public static float parseFloat(String text, float defaultValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
