// Stand-in for the host program's stream consumer.
package com.ur.lang.react;

public interface Consumer<T> {
    void accept(T value);
}
