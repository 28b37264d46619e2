// Stand-in for the host program's label source of combo box items.
package com.ur.swing;

public interface LabelProvider<T> {
    String getText(T value);
}
