/*
 * Contract for pushing tool I/O settings to the robot controller and for building the script call
 * text for them. The send methods transmit. The get...String methods return only the call text,
 * which ToolIOControllerImpl wraps in a sec block before sending.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

public interface ToolIOController {

	void sendToolDigitalOutputModesToController(ToolDigitalOutputMode pin0Mode, ToolDigitalOutputMode pin1Mode);

	void sendToolOutputModeToController(ToolOutputMode mode);

	void sendToolCommInfoToController(ToolCommInfo toolCommInfo);

	void sendToolVoltageToController(int voltage);

	void sendToolAnalogInputDomain(AnalogDomain pin0Domain, AnalogDomain pin1Domain);

	String getSetToolCommunicationString(ToolCommInfo toolCommInfo);

	String getSetToolOutputModeString(ToolOutputMode mode);

	/**
	 * pin goes straight into the call text; ToolIOControllerImpl passes 0 and 1.
	 */
	String getSetToolDigitalOutputModeString(int pin, ToolDigitalOutputMode mode);

	String getSetToolVoltageString(int voltage);

}
