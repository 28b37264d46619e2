// Stand-in for the host program's extension point of screenshot makers.
package com.ur.polyscope.screenshot;

public interface ScreenshotBuilderContribution {
    void initEnvironment();

    void makeScreenshots();
}
