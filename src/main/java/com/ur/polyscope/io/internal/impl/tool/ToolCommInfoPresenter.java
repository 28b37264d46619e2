/*
 * Connects a ToolCommInfoView with the tool I/O settings for tool communication and the two tool
 * analog inputs. setView hands the view enum-to-label maps and validators once. modelUpdated reads
 * the current ToolIOSettings and pushes a ToolAnalogInputViewModel. updateModel writes edits
 * through ToolIOService and then refreshes. While started, the presenter is registered with
 * MonitorInstallationLoad, so installation loads and edits also call modelUpdated. setView must
 * run before any refresh, because modelUpdated uses the view.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.lang.EnumUtils;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ToolCommInfoPresenter implements InstallationLoaded {
	/**
	 * These are indices into the analog input range array from ToolIOSettings: the two tool pins'
	 * domains are read from positions 2 and 3, not 0 and 1.
	 */
	public static final int PIN_0 = 2;
	public static final int PIN_1 = 3;
	private ToolCommInfoView view;
	private final Provider<ToolIOSettings> toolIOSettingsProvider;
	private InternalToolIOService ioService;
	private final EnumsResource enumsResource;
	private final MonitorInstallationLoad installationMonitor;
	private final ToolIOService toolIOService;
	private final ValidationStrategy rxIdleCharsValidator;
	private final ValidationStrategy txIdleCharsValidator;

	@Inject
	ToolCommInfoPresenter(Provider<ToolIOSettings> toolIOSettingsProvider, InternalToolIOService ioService,
						  EnumsResource enumsResource, MonitorInstallationLoad installationMonitor, ToolIOService toolIOService,
						  RxIdleCharsValidators rxIdleCharsValidators, TxIdleCharsValidators txIdleCharsValidators) {

		this.toolIOSettingsProvider = toolIOSettingsProvider;
		this.ioService = ioService;
		this.enumsResource = enumsResource;
		this.installationMonitor = installationMonitor;
		this.toolIOService = toolIOService;
		this.rxIdleCharsValidator = rxIdleCharsValidators.getRxIdleCharsValidator();
		this.txIdleCharsValidator = txIdleCharsValidators.getTxIdleCharsValidator();
	}

	public void setView(ToolCommInfoView view) {
		this.view = view;
		// The maps come from EnumUtils, pairing each enum with its EnumsResource labels. The
		// validators fetched in the constructor are passed through unchanged.
		view.initializeView(new ToolCommViewInitializer(
				EnumUtils.createEnumResourceValueMap(BaudRate.class, enumsResource.toolcommBaudrate()),
				EnumUtils.createEnumResourceValueMap(Parity.class, enumsResource.toolcommParity()),
				EnumUtils.createEnumResourceValueMap(StopBits.class, enumsResource.toolcommStopbits()),
				rxIdleCharsValidator, txIdleCharsValidator));
	}

	@Override
	public void modelUpdated() {
		// Asks the provider on each call instead of caching, so a refresh after an installation
		// load reads whatever settings are current.
		ToolIOSettings toolIOSettings = toolIOSettingsProvider.get();
		ToolCommInfo toolCommInfo = toolIOSettings.getToolCommInfo();
		// Display names are requested by pin index 0 and 1, while domains come from range entries
		// PIN_0 and PIN_1. For example, the id at entry 2 goes through AnalogDomain.byId to become
		// pin 0's domain.
		view.updateView(new ToolAnalogInputViewModel(
				ioService.getToolAnalogInputPinDisplayName(0),
				ioService.getToolAnalogInputPinDisplayName(1),
				AnalogDomain.byId(toolIOSettings.getAnalogInputRange()[PIN_0]),
				AnalogDomain.byId(toolIOSettings.getAnalogInputRange()[PIN_1]),
				toolCommInfo.isEnabled(), toolCommInfo.getBaudRate(), toolCommInfo.getParity(),
				toolCommInfo.getStopBits(), toolCommInfo.getRxIdleChars(), toolCommInfo.getTxIdleChars()));
	}

	/**
	 * Builds a new ToolCommInfo from the edited values and stores the domains and comm info via
	 * ToolIOService. It then calls modelUpdated, so the view shows the values as read back from
	 * settings rather than as typed.
	 */
	public void updateModel(AnalogDomain pin0Domain, AnalogDomain pin1Domain,
			boolean enabled, BaudRate baudRate, Parity parity,
			StopBits stopBits, float rxIdleChars, float txIdleChars) {
		ToolCommInfo newValue = new ToolCommInfo(enabled, baudRate, parity,
				stopBits, rxIdleChars, txIdleChars);
		toolIOService.setAnalogInputDomains(pin0Domain, pin1Domain);
		toolIOService.setToolCommInfo(newValue);
		modelUpdated();
	}

	/**
	 * Registers this presenter so installation loads or edits refresh the view. Pair it with
	 * stopBackgroundService, because the monitor keeps the presenter in its list until it is
	 * removed.
	 */
	public void startBackgroundService() {
		installationMonitor.startMonitoringInstallationLoad(this);
	}

	public void stopBackgroundService() {
		installationMonitor.stopMonitoringInstallationLoad(this);
	}

	/** Class for initializing the view. */
	public static class ToolCommViewInitializer {
		/**
		 * These public maps are read directly by the view to fill its choice lists.
		 */
		public final Map<BaudRate, String> baudRates;
		public final Map<Parity, String> parities;
		public final Map<StopBits, String> stopBits;
		/**
		 * The Rx and Tx idle-chars validators are exposed only through the getters below.
		 */
		private final ValidationStrategy rxIdleCharsValidator;
		private final ValidationStrategy txIdleCharsValidator;

		/**
		 * @param baudRates (map values to strings for view)
		 * @param parities (map values to strings for view)
		 * @param stopBits (map values to strings for view)
		 */
		public ToolCommViewInitializer(Map<BaudRate, String> baudRates,
				Map<Parity, String> parities, Map<StopBits, String> stopBits,
				ValidationStrategy rxIdleCharsValidator, ValidationStrategy txIdleCharsValidator) {
			this.baudRates = baudRates;
			this.parities = parities;
			this.stopBits = stopBits;
			this.rxIdleCharsValidator = rxIdleCharsValidator;
			this.txIdleCharsValidator = txIdleCharsValidator;
		}

		public ValidationStrategy getRxIdleCharsValidator() {
			return rxIdleCharsValidator;
		}
		public ValidationStrategy getTxIdleCharsValidator() {
			return txIdleCharsValidator;
		}
	}
}
