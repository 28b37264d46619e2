/*
 * Receives one-time setup data from ToolCommInfoPresenter.setView and a fresh view model on each
 * presenter refresh.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;

public interface ToolCommInfoView {
	void updateView(ToolAnalogInputViewModel model);

	void initializeView(ToolCommInfoPresenter.ToolCommViewInitializer toolCommViewInitializer);
}
