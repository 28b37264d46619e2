// Stand-in for the host program's lookup of the current installation's components.
package com.ur.polyscope.installation;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class InstallationComponentLookup {
    private final Provider<Set<InstallationComponent>> componentsProvider;
    private Installation current;

    @Inject
    public InstallationComponentLookup(Provider<Set<InstallationComponent>> componentsProvider) {
        this.componentsProvider = componentsProvider;
    }

    /** A new installation of fresh components, as the host makes for a new or loaded file. */
    public Installation createInstallation() {
        return new Installation(componentsProvider.get());
    }

    public synchronized Installation getInstallation() {
        if (current == null) {
            current = createInstallation();
        }
        return current;
    }

    public synchronized void setInstallation(Installation installation) {
        current = installation;
    }

    public <T> T getComponent(Class<T> type) {
        return getInstallation().getComponent(type);
    }
}
