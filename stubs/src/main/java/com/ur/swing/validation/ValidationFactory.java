// Stand-in for the host program's validators.
package com.ur.swing.validation;

public final class ValidationFactory {
    private ValidationFactory() {
    }

    /** Accepts a number between min and max, both included. */
    public static ValidationStrategy getRangeValidator(final float min, final float max, final String message) {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                try {
                    float value = Float.parseFloat(text.trim());
                    return value >= min && value <= max;
                } catch (NumberFormatException | NullPointerException e) {
                    return false;
                }
            }

            @Override
            public String getErrorMessage(String text) {
                return message;
            }
        };
    }
}
