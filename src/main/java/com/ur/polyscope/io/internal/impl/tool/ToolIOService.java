/*
 * Getter and setter contract for the tool output voltage, the two analog input domains, the tool
 * mode and the tool communication settings; ToolCommInfoPresenter writes domains and comm info
 * through it.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;

public interface ToolIOService {
	
	public static final Voltage DEFAULT_TOOL_OUTPUT_VOLTAGE = Voltage.ZERO;
	
	void setToolVoltage(Voltage voltage);
	Voltage getToolVoltage();

	/**
	 * Domains are set as a pair but read back one Pin at a time.
	 */
	void setAnalogInputDomains(AnalogDomain pin0Domain, AnalogDomain pin1Domain);
	AnalogDomain getAnalogInput(Pin pin);
	
	void setToolOutputMode(ToolMode mode);
	ToolMode getToolMode();
	
	void setToolCommInfo(ToolCommInfo info);
	ToolCommInfo getToolCommInfo();

}
