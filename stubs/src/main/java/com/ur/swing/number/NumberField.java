// Stand-in for the host program's number field: an edit is validated, a refused one keeps the last good value and shows the message.
package com.ur.swing.number;

import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.border.Border;

public class NumberField extends JTextField {
    private final Border normalBorder = getBorder();
    private ValidationStrategy[] validationStrategies = new ValidationStrategy[0];
    private ValueConverter<String, Float> valueConverter;
    private Mode mode;
    private Object value;
    private String errorMessage;
    private Popup errorPopup;

    public NumberField(final ActionListener listener) {
        super(8);
        addActionListener(e -> {
            if (accept()) {
                listener.actionPerformed(e);
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                hideError();
                if (!getText().equals(valueConverter.fromModel((Float) value))) {
                    postActionEvent();
                }
            }
        });
    }

    private boolean accept() {
        String text = getText();
        errorMessage = null;
        for (ValidationStrategy strategy : validationStrategies) {
            if (!strategy.isValid(text)) {
                errorMessage = strategy.getErrorMessage(text);
            }
        }
        Float parsed = valueConverter.fromGui(text);
        if (errorMessage == null && mode == Mode.PositiveNumbers && parsed < 0) {
            errorMessage = text;
        }
        hideError();
        if (errorMessage != null) {
            setToolTipText(errorMessage);
            setBorder(BorderFactory.createLineBorder(Color.RED, 2));
            setValue(value);
            if (isShowing()) {
                JLabel label = new JLabel(errorMessage);
                label.setOpaque(true);
                label.setBorder(BorderFactory.createLineBorder(Color.RED));
                errorPopup = PopupFactory.getSharedInstance().getPopup(this, label,
                        getLocationOnScreen().x, getLocationOnScreen().y + getHeight());
                errorPopup.show();
            }
            return false;
        }
        setToolTipText(null);
        setBorder(normalBorder);
        value = parsed;
        return true;
    }

    private void hideError() {
        if (errorPopup != null) {
            errorPopup.hide();
            errorPopup = null;
        }
    }

    public void setErrorValidationStrategy(ValidationStrategy... strategies) {
        this.validationStrategies = strategies;
    }

    public void setValueConverter(ValueConverter<String, Float> valueConverter) {
        this.valueConverter = valueConverter;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setValue(Object value) {
        this.value = value;
        setText(valueConverter.fromModel((Float) value));
    }

    public Object getValue() {
        return value;
    }

    /** The message of the last refused edit, or null after a good one. */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setBorderEnabled(boolean enabled) {
        setBorder(enabled ? normalBorder : BorderFactory.createEmptyBorder());
    }
}
