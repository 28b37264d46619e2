/*
 * Builds a fixed tool communication interface configuration for the URCap API, either from a
 * ToolCommInfo or from API values passed in directly. The ToolCommInfo constructor maps each
 * view-layer enum for baud rate, parity and stop bits onto the API enum of the same meaning
 * through private switch helpers. Each helper substitutes a default from ToolAnalogInputViewModel
 * when the source reports UNKNOWN. Idle character counts are copied through unchanged, and the
 * getters only return the stored fields.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;

public class CommunicationInterfaceConfigImpl implements CommunicationInterfaceConfig {

	// Variables:
	private final BaudRate baudRate;
	private final Parity parity;
	private final StopBits stopBits;
	private final double rxIdleChars;
	private final double txIdleChars;

	// Constructors:

	public CommunicationInterfaceConfigImpl(
			final ToolCommInfo toolCommInfo) {
		// Each conversion throws IllegalArgumentException if the value, after default
		// substitution, has no API counterpart, so a bad ToolCommInfo makes construction fail
		// rather than leaving a null field.
		baudRate = convertBaudRate(toolCommInfo.getBaudRate(), ToolAnalogInputViewModel.DEFAULT_BAUD_RATE);
		parity = convertParity(toolCommInfo.getParity(), ToolAnalogInputViewModel.DEFAULT_PARITY);
		stopBits = convertStopBits(toolCommInfo.getStopBits(), ToolAnalogInputViewModel.DEFAULT_STOP_BITS);

		// Idle character settings
		rxIdleChars = toolCommInfo.getRxIdleChars();
		txIdleChars = toolCommInfo.getTxIdleChars();
	}

	/**
	 * Stores the API values as given with no null or range checks, so a null passed here is later
	 * returned by the getters.
	 */
	public CommunicationInterfaceConfigImpl(BaudRate baudRate, Parity parity, StopBits stopBits,
			double rxIdleChars, double txIdleChars) {
		super();
		this.baudRate = baudRate;
		this.parity = parity;
		this.stopBits = stopBits;
		this.rxIdleChars = rxIdleChars;
		this.txIdleChars = txIdleChars;
	}

	// Behaviour:

	@Override
	public ConfigType getConfigType() {
		return ConfigType.TOOL_COMMUNICATION_INTERFACE;
	}

	@Override
	public BaudRate getBaudRate() {
		return baudRate;
	}

	@Override
	public Parity getParity() {
		return parity;
	}

	@Override
	public StopBits getStopBits() {
		return stopBits;
	}

	@Override
	public double getRxIdleChars() {
		return rxIdleChars;
	}

	@Override
	public double getTxIdleChars() {
		return txIdleChars;
	}

	// Private helper methods:

	private BaudRate convertBaudRate(
			com.ur.view.constants.toolcomm.BaudRate baudRateToConvert,
			com.ur.view.constants.toolcomm.BaudRate defaultBaudRate) {
		
		// UNKNOWN is swapped for the default before the switch; if the default is itself UNKNOWN
		// the switch still throws, and a null value makes the switch throw NullPointerException.
		if (baudRateToConvert == com.ur.view.constants.toolcomm.BaudRate.BAUD_UNKNOWN) {
			baudRateToConvert = defaultBaudRate;
		}
		
		BaudRate convertedBaudRate = null;

		switch(baudRateToConvert) {
		
			case BAUD_9600:
				convertedBaudRate = BaudRate.BAUD_9600;
				break;
			case BAUD_19200:
				convertedBaudRate = BaudRate.BAUD_19200;
				break;
			case BAUD_38400:
				convertedBaudRate = BaudRate.BAUD_38400;
				break;
			case BAUD_57600:
				convertedBaudRate = BaudRate.BAUD_57600;
				break;
			case BAUD_115200:
				convertedBaudRate = BaudRate.BAUD_115200;
				break;
			// The three highest rates map to shortened API names, for example BAUD_1000000 becomes
			// BAUD_1M.
			case BAUD_1000000:
				convertedBaudRate = BaudRate.BAUD_1M;
				break;
			case BAUD_2000000:
				convertedBaudRate = BaudRate.BAUD_2M;
				break;
			case BAUD_5000000:
				convertedBaudRate = BaudRate.BAUD_5M;
				break;
			case BAUD_UNKNOWN:
			default:
				throw new IllegalArgumentException("Unknown BaudRate enum: " + baudRateToConvert);
		}	
		
		return convertedBaudRate;
	}
	
	private Parity convertParity(
			final com.ur.view.constants.toolcomm.Parity parityToConvert,
			final com.ur.view.constants.toolcomm.Parity defaultParity) {
		
		Parity convertedParity = null;
		
		com.ur.view.constants.toolcomm.Parity parity = parityToConvert; 
		// Same default substitution as in convertBaudRate, done on a local copy because the
		// parameter is final.
		if (parity == com.ur.view.constants.toolcomm.Parity.UNKNOWN) {
			// Use default instead
			parity = defaultParity;
		}
		switch(parity) {
		
		case NONE:
			convertedParity = Parity.NONE;
			break;
			
		case ODD:
			convertedParity = Parity.ODD;
			break;
			
		case EVEN:
			convertedParity = Parity.EVEN;
			break;

		case UNKNOWN:
		default:
			throw new IllegalArgumentException("Unknown Parity enum: " + parity);
		}
    	
		return convertedParity;
	}

	private StopBits convertStopBits(
			final com.ur.view.constants.toolcomm.StopBits stopBitsToConvert,
			final com.ur.view.constants.toolcomm.StopBits defaultStopBits) {
		
		StopBits convertedStopBits = null;

		com.ur.view.constants.toolcomm.StopBits stopBits = stopBitsToConvert; 
		// Only ONE and TWO convert; any other value left after default substitution reaches the
		// throwing branch.
		if (stopBits == com.ur.view.constants.toolcomm.StopBits.UNKNOWN) {
			// Use default instead
			stopBits = defaultStopBits;
		}
		switch(stopBits) {
		
		case ONE:
			convertedStopBits = StopBits.ONE;
			break;
			
		case TWO:
			convertedStopBits = StopBits.TWO;
			break;

		case UNKNOWN:
		default:
			throw new IllegalArgumentException("Unknown StopBits enum: " + stopBits);
		}
    	
		return convertedStopBits;
	}

}
