/*
 * Adds and removes InstallationLoaded callbacks; OnModelChanged implements it over installation
 * state events.
 */
package com.ur.polyscope.io.internal.impl.tool;

public interface MonitorInstallationLoad {
	
	void startMonitoringInstallationLoad(InstallationLoaded updateView);
	void stopMonitoringInstallationLoad(InstallationLoaded updateView);
	

}
