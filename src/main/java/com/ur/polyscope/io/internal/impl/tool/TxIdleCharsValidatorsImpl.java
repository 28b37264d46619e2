/*
 * Builds two range validators for transmit idle characters between TX_MIN and TX_MAX, once per
 * singleton instance; they differ only in their error message, and the getters return these
 * prebuilt instances.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.io.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TxIdleCharsValidatorsImpl implements TxIdleCharsValidators {

    private static final float TX_MIN = 0;
    private static final float TX_MAX = 40.0f;
    private static final String ERROR_MESSAGE = "Value must be between %.1f %s and %.1f %s";

    private final ValidationStrategy txIdleCharsValidator;
    private final ValidationStrategy txIdleCharsValidatorEN;

    @Inject
    public TxIdleCharsValidatorsImpl(ViewContext viewContext) {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        // The localized message comes from the view context's TextResource, with the unit passed
        // as the literal "chars".
        String translated = textResource.valueOutOfRange(TX_MIN, "chars", TX_MAX);
        txIdleCharsValidator = ValidationFactory.getRangeValidator(TX_MIN, TX_MAX, translated);

        // The English message is formatted directly, giving "Value must be between 0.0 chars and
        // 40.0 chars".
        String engVersion = String.format(ERROR_MESSAGE, TX_MIN, "chars", TX_MAX, "chars");
        txIdleCharsValidatorEN = ValidationFactory.getRangeValidator(TX_MIN, TX_MAX, engVersion);
    }

    @Override
    public ValidationStrategy getTxIdleCharsValidator() {
        return txIdleCharsValidator;
    }

    @Override
    public ValidationStrategy getTxIdleCharsValidatorEN() {
        return txIdleCharsValidatorEN;
    }
}
