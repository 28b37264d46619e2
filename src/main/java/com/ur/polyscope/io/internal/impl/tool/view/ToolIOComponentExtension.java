/*
 * Adds an entry to the installation menu's "general" group that opens ToolIOSwingAdvancedView,
 * naming it from the text resource and attaching an internal name and a help id.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.polyscope.io.internal.TextResource;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;

@Extension({"InstallationMenu"})
public class ToolIOComponentExtension extends ShowScreenActionImpl implements MenuExtension {

    public static final String TOOL_IO_HELP_ID = "gui:installation_tool_communication_interface";

    @Inject
    public ToolIOComponentExtension(TextResource text) {
        super(ToolIOSwingAdvancedView.class, null);
        putValue("Name", text.toolIOTab());
        putValue("InternalName", "showToolAction.ToolIOSwingView");
        putValue("HelpId", TOOL_IO_HELP_ID);
    }

    public MenuExtension.MenuContribution create() {
        // Puts this action in the "general" group of the installation menu.
        return new MenuContribution(this, "general", null);
    }
}
