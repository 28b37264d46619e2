/*
 * Supplies two validators for the Rx idle-chars value, one with a localized message and one with
 * an English message.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.swing.validation.ValidationStrategy;

public interface RxIdleCharsValidators {

	ValidationStrategy getRxIdleCharsValidator();

	ValidationStrategy getRxIdleCharsValidatorEN();
}
