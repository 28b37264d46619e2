// Stand-in for the host program's reactive stream recipe: subscribe, filter repeats, hop to the Swing thread.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.Objects;
import java.util.function.Function;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class Recipe<T> {
    private final Function<Consumer<T>, Subscription> source;
    private final Provider<T> last;

    public Recipe(Function<Consumer<T>, Subscription> source, Provider<T> last) {
        this.source = source;
        this.last = last;
    }

    public Subscription subscribe(Consumer<T> consumer) {
        return source.apply(consumer);
    }

    public Recipe<T> distinctUntilChanged() {
        return new Recipe<>(consumer -> {
            Object[] previous = {new Object()};
            return source.apply(value -> {
                if (!Objects.equals(previous[0], value)) {
                    previous[0] = value;
                    consumer.accept(value);
                }
            });
        }, last);
    }

    public Recipe<T> executeOnUIThread() {
        return new Recipe<>(consumer -> source.apply(value -> SwingUtilities.invokeLater(() -> consumer.accept(value))), last);
    }

    /** Gives the last value that went through the stream, or null before the first one. */
    public Provider<T> lastProvider() {
        return last;
    }
}
