/*
 * Singleton stream that pushes each ToolCommInfo to the inherited broadcaster;
 * ToolCommPackageConsumer feeds it with every parsed package.
 */
package com.ur.polyscope.io.internal.impl.tool.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.polyscope.io.tool.ToolCommInfo;

import javax.inject.Singleton;

@Singleton
@Source(ToolCommInfo.class)
public class ToolCommInfoModelSource extends ModelSource<ToolCommInfo> {

    public void emit(ToolCommInfo toolCommInfo) {
        broadcaster.next(toolCommInfo);
    }

}
