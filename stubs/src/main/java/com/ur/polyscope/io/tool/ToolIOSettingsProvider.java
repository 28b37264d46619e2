// Stand-in for the host program's access to the current installation's tool I/O settings.
package com.ur.polyscope.io.tool;

import com.ur.polyscope.installation.InstallationComponentLookup;

import javax.inject.Inject;

public class ToolIOSettingsProvider {
    private final InstallationComponentLookup lookup;

    @Inject
    public ToolIOSettingsProvider(InstallationComponentLookup lookup) {
        this.lookup = lookup;
    }

    public ToolIOSettings get() {
        return lookup.getComponent(ToolIOSettings.class);
    }
}
