// Stand-in for the host program's service that tells the robot generation.
package com.ur.polyscope.platform.api;

public interface GenerationService {
    Generation getGeneration();

    enum Generation {
        G5, CB3
    }
}
