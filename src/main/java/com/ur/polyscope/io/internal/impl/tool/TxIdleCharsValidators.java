/*
 * Declares the two validators for transmit idle characters, one localized and one in English.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.swing.validation.ValidationStrategy;

public interface TxIdleCharsValidators {
    ValidationStrategy getTxIdleCharsValidator();

    ValidationStrategy getTxIdleCharsValidatorEN();
}
