// Stand-in for the host program's plug-in binding contract: a bundle binds its classes, then loads.
package com.ur.injection;

public interface ServicesBinder {
    void bind(Binder binder);

    void load(Builder builder);
}
