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
     * This returns the last value emitted. The cast assumes that only ToolModeViewModel values are
     * ever emitted through emit.
     */
    public ToolModeViewModel latest() {
        return (ToolModeViewModel) broadcaster.lastProvider().get();
    }

}
