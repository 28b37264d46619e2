// Stand-in for the host program's installation: one component of each type.
package com.ur.polyscope.installation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Installation {
    private final List<InstallationComponent> components;

    public Installation(Collection<InstallationComponent> components) {
        this.components = new ArrayList<>(components);
    }

    public List<InstallationComponent> getComponents() {
        return components;
    }

    /** Puts the component in place of the one of the same type. */
    public void setComponent(InstallationComponent component) {
        components.removeIf(each -> each.getType() == component.getType());
        components.add(component);
    }

    public <T> T getComponent(Class<T> type) {
        for (InstallationComponent component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }
}
