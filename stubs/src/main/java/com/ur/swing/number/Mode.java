// Stand-in for the host program's number field input modes.
package com.ur.swing.number;

public enum Mode {
    PositiveNumbers
}
