/*
 * Tool I/O view that adds the control panel above the inherited tool communication and tool mode
 * panels. The two inherited panels are passed to the control panel, so it can enable them only
 * while the user holds control. enter() runs the superclass entry before the control panel's, and
 * exit() reverses that order. The layout puts the control panel in a full-width first row, with
 * the two other panels side by side below it.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.tool.ToolCommInfoPresenter;
import com.ur.polyscope.io.internal.impl.tool.ToolModePresenter;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.inject.Inject;

public class ToolIOSwingAdvancedView extends ToolIOSwingView {
	private ToolIOControlPanel toolIOControlPanel;

	@Inject
	public ToolIOSwingAdvancedView(final ToolIOControlService controlService,
			final ToolCommInfoPresenter toolCommInfoPresenter, final ToolModePresenter toolModePresenter,
			final HelpIdAssigner helpIdAssigner, final ViewContext viewContext, final EventManager eventManager) {
		super(toolCommInfoPresenter, toolModePresenter, helpIdAssigner, viewContext, false);

		// toolModePanel and toolCommInfoPanel are inherited and read right after super returns, so
		// they must already exist by then.
		this.toolIOControlPanel = new ToolIOControlPanel(controlService, viewContext, helpIdAssigner, toolModePanel,
				toolCommInfoPanel, eventManager);

		TextResource text = viewContext.getTextResource(TextResource.class);
		// The layout is built only after the control panel exists, because its first row adds that
		// panel.
		setLayout(text);
	}

	@Override
	public void enter(Object parameter) {
		super.enter(parameter);
		this.toolIOControlPanel.enter();
	}

	@Override
	public Object exit() {
		// The control panel exits first, so it stops reacting to service events before the
		// superclass view exits.
		this.toolIOControlPanel.exit();
		return super.exit();
	}

	@Override
	protected void setLayout(TextResource text) {

		// first row: control panel with the "Controlled by" combo box, spanning both columns
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 4, 0);

		c.weightx = 0.0;
		// Extra vertical space is split 0.25 to 0.75 between the control row and the row below;
		// ipadx and ipady add to each cell's minimum size.
		c.weighty = 0.25;
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		c.ipady = 120;
		c.ipadx = 1085;
		add(addCardBorder(text.ioInterfaceControl(), this.toolIOControlPanel), c);

		// second row: tool communication and tool mode panels side by side
		c.weightx = 0.5;
		c.weighty = 0.75;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		c.ipady = 417;
		c.ipadx = 0;
		// Two-pixel insets on the facing sides leave a four-pixel gap between the two columns.
		c.insets = new Insets(0, 0, 0, 2);

		add(addCardBorder(text.toolComm(), this.toolCommInfoPanel), c);

		c.weightx = 0.5;
		c.weighty = 0.75;
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 1;
		c.ipady = 417;
		c.insets = new Insets(0, 2, 0, 0);

		add(addCardBorder(text.toolMode(), this.toolModePanel), c);

	}
}
