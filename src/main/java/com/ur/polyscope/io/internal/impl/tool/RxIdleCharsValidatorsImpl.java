/*
 * Builds, once for the singleton, two range validators accepting 1 to 40 chars for the Rx
 * idle-chars setting. Both use the same bounds and differ only in message: one comes from the
 * TextResource, the other is formatted from a fixed English pattern.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.io.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RxIdleCharsValidatorsImpl implements RxIdleCharsValidators {

	private static final float RX_MIN = 1f;
	private static final float RX_MAX = 40f;

	private final ValidationStrategy rxIdleCharsValidator;
	private final ValidationStrategy rxIdleCharsValidatorEN;
	private static final String ERROR_MESSAGE =  "Value must be between %.1f %s and %.1f %s";

	@Inject
	public RxIdleCharsValidatorsImpl(ViewContext viewContext) {
		TextResource text = viewContext.getTextResource(TextResource.class);
		String message = text.valueOutOfRange(RX_MIN, "chars", RX_MAX);
		rxIdleCharsValidator = ValidationFactory.getRangeValidator(RX_MIN, RX_MAX, message);
		// With a dot-decimal default locale this yields "Value must be between 1.0 chars and 40.0
		// chars", since %.1f prints each float bound with one decimal.
		String messageInEnglish = String.format(ERROR_MESSAGE, RX_MIN, "chars", RX_MAX, "chars");
		rxIdleCharsValidatorEN = ValidationFactory.getRangeValidator( RX_MIN, RX_MAX, messageInEnglish);
	}

	@Override
	public ValidationStrategy getRxIdleCharsValidator() {
		return rxIdleCharsValidator;
	}

	@Override
	public ValidationStrategy getRxIdleCharsValidatorEN() {
		return rxIdleCharsValidatorEN;
	}
}
