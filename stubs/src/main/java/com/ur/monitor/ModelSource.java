// Stand-in for the host program's model source: a broadcaster that keeps the last value and serves it as a Recipe.
package com.ur.monitor;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.util.event.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;

public abstract class ModelSource<T> implements Provider<Recipe<T>> {
    protected final Broadcaster<T> broadcaster = new Broadcaster<>();

    @Override
    public Recipe<T> get() {
        return new Recipe<>(broadcaster::subscribe, broadcaster.lastProvider());
    }

    public static class Broadcaster<T> {
        private final List<Consumer<T>> subscribers = new CopyOnWriteArrayList<>();
        private volatile T last;

        public void next(T value) {
            last = value;
            for (Consumer<T> subscriber : subscribers) {
                subscriber.accept(value);
            }
        }

        public Provider<T> lastProvider() {
            return () -> last;
        }

        Subscription subscribe(Consumer<T> consumer) {
            subscribers.add(consumer);
            return () -> subscribers.remove(consumer);
        }
    }
}
