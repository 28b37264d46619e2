// Stand-in for the host program's injection binder, over a Guice binder.
package com.ur.injection;

import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.ur.monitor.Source;

public class Binder {
    private final com.google.inject.Binder binder;

    public Binder(com.google.inject.Binder binder) {
        this.binder = binder;
    }

    public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
        binder.bind(type).to(implementation);
    }

    public <T> void bindInstance(Class<T> type, T instance) {
        binder.bind(type).toInstance(instance);
    }

    /** Adds the class to the set of contributions of that type, so a Set of the type can be injected. */
    public <T> void bindToExtensionPoint(Class<T> type, Class<? extends T> implementation) {
        Multibinder.newSetBinder(binder, type).addBinding().to(implementation);
    }

    /** The key is qualified by the provider class's @Source annotation, where it has one. */
    public <T> void bindProvider(TypeLiteral<T> type, Class<? extends javax.inject.Provider<? extends T>> providerClass) {
        Source source = providerClass.getAnnotation(Source.class);
        Key<T> key = source == null ? Key.get(type) : Key.get(type, source);
        binder.bind(key).toProvider(providerClass);
    }
}
