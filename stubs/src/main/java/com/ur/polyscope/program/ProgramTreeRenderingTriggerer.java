// Stand-in for the host program's program tree renderer; there is no program tree here, so a re-render request has nothing to draw.
package com.ur.polyscope.program;

public class ProgramTreeRenderingTriggerer {
    public void reRenderTree(long delayMs, boolean force) {
        // No program tree is shown by this stand-in.
    }
}
