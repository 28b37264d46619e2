// Stand-in for the host program's listener of installation loads and modifications.
package com.ur.polyscope.installation;

public interface InstallationStateListener {
    void installationLoaded(Installation installation);

    void installationModified();

    class Template implements InstallationStateListener {
        @Override
        public void installationLoaded(Installation installation) {
        }

        @Override
        public void installationModified() {
        }
    }
}
