/*
 * Turns tool I/O settings into short secondary scripts and runs them through ControllerInterface.
 * Each send method builds a call string with a get...String method, wraps it in a "sec name(): ...
 * end" block from a *_MF pattern, and routes it through controllerInterfaceRunScript, which logs
 * and runs it. Analog input domains skip MessageFormat and are assembled by concatenation. Two-pin
 * operations send one script per pin, pin 0 first.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.google.inject.Inject;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.text.MessageFormat;

public class ToolIOControllerImpl implements ToolIOController {

	/**
	 * These are pin numbers as written into scripts, unlike the 2 and 3 array indices used by
	 * ToolCommInfoPresenter.
	 */
	private static final int PIN_0 = 0;

	private static final int PIN_1 = 1;

	private static final String SET_TOOL_OUTPUT_MODE = "set_tool_output_mode({0})";

	private static final String SET_TOOL_DIGITAL_OUTPUT_MODE = "set_tool_digital_output_mode({0}, {1})";

	/**
	 * The {0} slot receives the call built from SET_TOOL_OUTPUT_MODE; a mode id of 1 gives "sec
	 * setToolOutputMode():\n set_tool_output_mode(1)\nend\n".
	 */
	private static final String SET_TOOL_OUTPUT_MODE_MF = "sec setToolOutputMode():\n {0}\nend\n";

	private static final String SET_TOOL_DIGITAL_OUTPUT_MODE_MF = "sec setToolDigitalOutputMode():\n {0}\nend\n";

	private static final String SET_TOOL_VOLTAGE_MF = "sec setToolVoltage():\n {0}\nend\n";

	private static final String SET_TOOL_VOLTAGE = "set_tool_voltage({0})";

	/**
	 * Six slots: enabled as True or False, then the baud rate, parity and stop-bits ids, then the
	 * Rx and Tx idle chars, each already turned into a String.
	 */
	private static final String SET_TOOL_COMM = "set_tool_communication({0}, {1}, {2}, {3}, {4}, {5})";

	private static final String SET_TOOL_COMM_MF = "sec setToolComm():\n {0}\nend\n";

	private ControllerInterface controllerInterface;

	@Inject
	public ToolIOControllerImpl(ControllerInterface controllerInterface) {
		this.controllerInterface = controllerInterface;
	}

	@Override
	public void sendToolDigitalOutputModesToController(ToolDigitalOutputMode pin0Mode, ToolDigitalOutputMode pin1Mode) {
		sendToolDigitalOutputModeToController(PIN_0, pin0Mode);
		sendToolDigitalOutputModeToController(PIN_1, pin1Mode);
	}

	@Override
	public void sendToolVoltageToController(int voltage) {
		String setOutput = MessageFormat.format(SET_TOOL_VOLTAGE_MF, getSetToolVoltageString(voltage));
		controllerInterfaceRunScript(setOutput);
	}

	@Override
	public void sendToolAnalogInputDomain(AnalogDomain pin0Domain, AnalogDomain pin1Domain) {
		// asId turns each domain into the numeric id written into the script.
		sendSetToolAnalogInputDomain(PIN_0, pin0Domain.asId());
		sendSetToolAnalogInputDomain(PIN_1, pin1Domain.asId());
	}

	@Override
	public void sendToolCommInfoToController(ToolCommInfo toolCommInfo) {
		String s = MessageFormat.format(SET_TOOL_COMM_MF, getSetToolCommunicationString(toolCommInfo));
		controllerInterfaceRunScript(s);
	}

	@Override
	public void sendToolOutputModeToController(ToolOutputMode mode) {
		String setOutput = MessageFormat.format(SET_TOOL_OUTPUT_MODE_MF, getSetToolOutputModeString(mode));
		controllerInterfaceRunScript(setOutput);
	}

	/**
	 * Every script passes through here, so each is logged at debug level before runScript.
	 */
	private void controllerInterfaceRunScript(String script) {
		Log.debug("Sending script to controller: " + script);
		controllerInterface.runScript(script);
	}

	private void sendToolDigitalOutputModeToController(int pin, ToolDigitalOutputMode mode) {
		String setPin = MessageFormat.format(SET_TOOL_DIGITAL_OUTPUT_MODE_MF,
				getSetToolDigitalOutputModeString(pin, mode));
		controllerInterfaceRunScript(setPin);
	}

	private String getBooleanAsString(boolean b) {
		// Produces the True or False literal written as the first argument of the communication
		// call.
		return b ? "True" : "False";
	}

	/**
	 * Pin 0 with domain id 1 gives "sec setToolAnalogInputDomain():\n
	 * set_tool_analog_input_domain(0, 1)\nend\n". Plain concatenation means the ids are never
	 * locale-formatted.
	 */
	private void sendSetToolAnalogInputDomain(int pin, int domainId) {
		StringBuffer b = new StringBuffer();
		b.append("sec setToolAnalogInputDomain():\n");
		b.append("  set_tool_analog_input_domain(" + pin + ", " + domainId + ")\n");
		b.append("end\n");
		controllerInterfaceRunScript(b.toString());
	}

	@Override
	public String getSetToolCommunicationString(ToolCommInfo toolCommInfo) {
		// Numbers become strings with + "" before formatting, because MessageFormat would
		// otherwise apply locale number formatting, such as grouping 115200 as 115,200. Floats
		// keep Java's toString form, such as 1.5.
		return MessageFormat.format(SET_TOOL_COMM, getBooleanAsString(toolCommInfo.isEnabled()),
				toolCommInfo.getBaudRate().getId() + "", toolCommInfo.getParity().getId() + "",
				toolCommInfo.getStopBits().getId() + "", toolCommInfo.getRxIdleChars() + "",
				toolCommInfo.getTxIdleChars() + "");
	}

	@Override
	public String getSetToolOutputModeString(ToolOutputMode mode) {
		return MessageFormat.format(SET_TOOL_OUTPUT_MODE, mode.getId());
	}

	@Override
	public String getSetToolDigitalOutputModeString(int pin, ToolDigitalOutputMode mode) {
		return MessageFormat.format(SET_TOOL_DIGITAL_OUTPUT_MODE, pin, mode.getId());
	}

	@Override
	public String getSetToolVoltageString(int voltage) {
		// voltage is boxed as an Integer, so MessageFormat applies the default locale's number
		// format; 24 becomes set_tool_voltage(24).
		return MessageFormat.format(SET_TOOL_VOLTAGE, voltage);
	}

}
