/*
 * Display contract the presenter fills once via initializeView, then refreshes via updateView.
 */
package com.ur.polyscope.io.internal.impl.tool;

public interface ToolModeView {

    void initializeView(ToolModePresenter.ToolModeViewInitializer initializer);
    void updateView(ToolModeViewModel viewModel);

}
