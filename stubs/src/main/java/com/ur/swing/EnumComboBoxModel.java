// Stand-in for the host program's combo box model of enum constants.
package com.ur.swing;

import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class EnumComboBoxModel<E extends Enum<E>> extends DefaultComboBoxModel<E> {
    /** Lists every constant but the given ones; the first given one is shown until a listed value is selected. */
    @SafeVarargs
    public EnumComboBoxModel(Class<E> type, E... leftOut) {
        List<E> excluded = Arrays.asList(leftOut);
        for (E constant : type.getEnumConstants()) {
            if (!excluded.contains(constant)) {
                addElement(constant);
            }
        }
        if (leftOut.length > 0) {
            setSelectedItem(leftOut[0]);
        }
    }

    public EnumComboBoxModel(E[] values) {
        super(values);
    }
}
