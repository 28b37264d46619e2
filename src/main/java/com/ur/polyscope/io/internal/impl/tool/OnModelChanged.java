/*
 * Fans installation load and modification events out to registered InstallationLoaded callbacks.
 * Registering the first callback subscribes one strong listener on the EventManager, and removing
 * the last one disposes that subscription, so the subscription lives only while the list is
 * non-empty. The inner listener calls modelUpdated on every registered callback for both event
 * kinds.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnModelChanged implements MonitorInstallationLoad {

	/**
	 * Duplicates are kept, so a callback added twice is notified twice and needs two stop calls,
	 * since remove drops only the first match.
	 */
	private List<InstallationLoaded> updateViewList = new ArrayList<>();
	private EventManager eventManager;
	private Subscription installationLoadedSubscription;

	@Inject
	public OnModelChanged(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	@Override
	public void startMonitoringInstallationLoad(InstallationLoaded updateView) {
		updateViewList.add(updateView);
		// Subscribes lazily, once, so later registrations share the same listener.
		if (installationLoadedSubscription == null) {
			installationLoadedSubscription = eventManager.addStrongListener(InstallationStateListener.class,
					new NotifyUpdateViewsOnInstallationLoad());
		}
	}

	@Override
	public void stopMonitoringInstallationLoad(InstallationLoaded updateView) {
		updateViewList.remove(updateView);
		// When the last callback leaves, the listener is disposed and the field reset to null so a
		// later start subscribes again.
		if (updateViewList.isEmpty()) {
			installationLoadedSubscription.dispose();
			installationLoadedSubscription = null;
		}
	}

	private class NotifyUpdateViewsOnInstallationLoad extends InstallationStateListener.Template {
		@Override
		public void installationLoaded(Installation installation) {
			for (InstallationLoaded each : updateViewList) {
				each.modelUpdated();
			}
		}
		
		@Override
		public void installationModified() {
			for (InstallationLoaded each : updateViewList) {
				each.modelUpdated();
			}
		}
	}

}
