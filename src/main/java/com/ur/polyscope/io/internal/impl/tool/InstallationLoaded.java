/*
 * Callback that OnModelChanged invokes when installation data is loaded or modified.
 */
package com.ur.polyscope.io.internal.impl.tool;

public interface InstallationLoaded {
	void modelUpdated();

}
