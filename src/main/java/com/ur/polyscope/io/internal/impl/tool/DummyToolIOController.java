/*
 * Implements ToolIOController as a do-nothing variant: each send method ignores its arguments and
 * each string-building method returns null, so nothing reaches a controller and no script text is
 * produced.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

public class DummyToolIOController implements ToolIOController {

	@Override
	public void sendToolDigitalOutputModesToController(ToolDigitalOutputMode pin0Mode, ToolDigitalOutputMode pin1Mode) {
		// Do nothing
	}

	@Override
	public void sendToolOutputModeToController(ToolOutputMode mode) {
		// Do nothing
	}

	@Override
	public void sendToolCommInfoToController(ToolCommInfo toolCommInfo) {
		// Do nothing
	}

	@Override
	public void sendToolVoltageToController(int voltage) {
		// Do nothing
	}

	@Override
	public void sendToolAnalogInputDomain(AnalogDomain pin0Domain, AnalogDomain pin1Domain) {
		// Do nothing
	}

	/**
	 * Returns null rather than call text, so any caller that formats or runs the result gets null
	 * to handle.
	 */
	@Override
	public String getSetToolCommunicationString(ToolCommInfo toolCommInfo) {
		return null;
	}

	@Override
	public String getSetToolOutputModeString(ToolOutputMode mode) {
		return null;
	}

	@Override
	public String getSetToolDigitalOutputModeString(int pin, ToolDigitalOutputMode mode) {
		return null;
	}

	@Override
	public String getSetToolVoltageString(int voltage) {
		return null;
	}

}
