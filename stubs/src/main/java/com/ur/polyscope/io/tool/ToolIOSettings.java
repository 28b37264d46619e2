// Stand-in for the host program's tool I/O settings type, kept in the installation.
package com.ur.polyscope.io.tool;

import com.ur.polyscope.io.AnalogDomain;

public interface ToolIOSettings {
    ToolCommInfo getToolCommInfo();

    void setToolCommInfo(ToolCommInfo toolCommInfo);

    ToolMode getToolMode();

    void setToolMode(ToolMode toolMode);

    Voltage getToolVoltage();

    void setToolVoltage(Voltage voltage);

    AnalogDomain getAnalogInput(Pin pin);

    void setAnalogInput(Pin pin, AnalogDomain domain);

    int[] getAnalogInputRange();
}
