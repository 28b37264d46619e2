// Stand-in for the host program's link to the robot controller (a device that is not here): each script is printed to standard output.
package com.ur.polyscope.controllerinterface;

public class ControllerInterface {
    public void runScript(String script) {
        System.out.print(script);
        System.out.flush();
    }
}
