// Stand-in for the host program's marker of models carried by the robot-state stream.
package com.ur.monitor;

public interface StreamedModel {
}
