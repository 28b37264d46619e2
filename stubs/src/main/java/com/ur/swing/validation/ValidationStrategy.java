// Stand-in for the host program's validation of a field's text.
package com.ur.swing.validation;

public interface ValidationStrategy {
    boolean isValid(String text);

    String getErrorMessage(String text);
}
