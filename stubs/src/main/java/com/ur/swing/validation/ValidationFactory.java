// Stand-in for the host program's validators.
package com.ur.swing.validation;

import com.ur.lang.PrimitiveUtils;

public final class ValidationFactory {
    private ValidationFactory() {
    }

    /** Accepts a number between min and max, both included. */
    public static ValidationStrategy getRangeValidator(final float min, final float max, final String message) {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                float value = PrimitiveUtils.parseFloat(text, Float.NaN);
                return value >= min && value <= max;
            }

            @Override
            public String getErrorMessage(String text) {
                return message;
            }
        };
    }
}
