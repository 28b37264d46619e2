// Stand-in for the host program's converter between a field's text and its model value.
package com.ur.swing.units;

public interface ValueConverter<G, M> {
    M fromGui(G guiValue);

    G fromModel(M modelValue);
}
