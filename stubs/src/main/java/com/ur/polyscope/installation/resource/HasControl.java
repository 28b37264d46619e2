// Stand-in for the host program's handle that tells whether a granted resource proxy still holds control.
package com.ur.polyscope.installation.resource;

public interface HasControl {
    boolean hasControl();
}
