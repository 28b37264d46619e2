/*
 * Singleton stream of ToolModeViewModel values fed by ToolModePackageConsumer; besides
 * broadcasting, latest lets callers read the most recent emission on demand.
 */
package com.ur.polyscope.io.internal.impl.tool.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.polyscope.io.internal.impl.tool.ToolModeViewModel;

import javax.inject.Singleton;

@Singleton
@Source(ToolModeViewModel.class)
public class ToolModeModelSource extends ModelSource<ToolModeViewModel> {

    public void emit(ToolModeViewModel toolMode) {
        broadcaster.next(toolMode);
    }

    /**
     * This returns the last value emitted.
     */
    public ToolModeViewModel latest() {
        return broadcaster.lastProvider().get();
    }

}
