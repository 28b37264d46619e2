// Stand-in for the host program's capability manager: a capability must be added before it is asserted.
package com.ur.polyscope.urcaps.system.capability;

import com.ur.urcap.api.domain.system.capability.tooliointerface.ToolIOCapability;

import java.util.EnumSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class CapabilityManagerEx {
    private final Set<ToolIOCapability> capabilities = EnumSet.noneOf(ToolIOCapability.class);

    public synchronized void addCapability(ToolIOCapability capability) {
        capabilities.add(capability);
    }

    public synchronized void assertCapability(ToolIOCapability capability) {
        if (!capabilities.contains(capability)) {
            throw new UnsupportedOperationException("The capability " + capability + " is not supported on this robot");
        }
    }
}
