// Stand-in for the host program's installation component contract: one component per type in an installation.
package com.ur.polyscope.installation;

public interface InstallationComponent {
    Class<?> getType();
}
