/*
 * Shows the tool I/O settings as two side-by-side cards: a communication card and a tool mode
 * card, each built with its own presenter. The constructor builds both panels first and lays them
 * out only when asked, so a subclass can pass false and supply its own arrangement through
 * setLayout(TextResource). enter and exit forward the card life cycle to both panels: children are
 * entered after the superclass and exited before it. The string constants are shared with
 * ToolModePanel, which uses several of them as component names and radio button action commands.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.lang.StringUtils;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.tool.ToolCommInfoPresenter;
import com.ur.polyscope.io.internal.impl.tool.ToolModePresenter;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;

import java.awt.GridLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class ToolIOSwingView extends CardPanel {

	public static final String SHOW_TOOL_ACTION = "showToolAction.ToolIOSwingView";
	public static final String SELECT_ANALOG_INPUTS = "analogInputs.ToolIOSwingView";
	public static final String SELECT_COMMUNICATION_INTERFACE = "enableButton.ToolIOSwingView";
	public static final String DISABLE_BUTTON = "disableButton.ToolIOSwingView";
	public static final String BAUD_RATE_COMBO_BOX = "baudRateComboBox.ToolIOSwingView";
	public static final String PARITY_COMBO_BOX = "parityComboBox.ToolIOSwingView";
	public static final String STOP_BITS_COMBO_BOX = "stopBitsComboBox.ToolIOSwingView";
	public static final String STOP_BITS_ONE = "stopBitsOne.ToolIOSwingView";
	public static final String STOP_BITS_TWO = "stopBitsTwo.ToolIOSwingView";
	public static final String TX_IDLE_CHARS_NUMBER_FIELD = "txIdleCharsNumberField.ToolIOSwingView";
	public static final String RX_IDLE_CHARS_NUMBER_FIELD = "rxIdleCharsNumberField.ToolIOSwingView";
	public static final String DIGITAL_0_MODE = "digital0mode.ToolIOSwingView";
	public static final String DIGITAL_1_MODE = "digital1mode.ToolIOSwingView";
	public static final String STANDARD_OUTPUT_MODE = "outputmode.ToolIOSwingView";
	public static final String POWER_MODE = "powermode.ToolIOSwingView";

	/**
	 * Created in the constructor before any layout, so an overriding setLayout can rely on both
	 * panels existing.
	 */
	protected final ToolCommInfoPanel toolCommInfoPanel;
	protected final ToolModePanel toolModePanel;

	@Inject
	ToolIOSwingView(ToolCommInfoPresenter toolCommInfoPresenter,
					ToolModePresenter toolModePresenter,
					HelpIdAssigner helpIdAssigner,
					ViewContext viewContext) {
		// The injected path always builds the default two-column layout.
		this(toolCommInfoPresenter, toolModePresenter, helpIdAssigner, viewContext, true);
	}

	ToolIOSwingView(ToolCommInfoPresenter toolCommInfoPresenter, ToolModePresenter toolModePresenter,
					HelpIdAssigner helpIdAssigner, ViewContext viewContext, boolean setLayout) {
		toolModePanel = new ToolModePanel(toolModePresenter, viewContext, helpIdAssigner);
		toolCommInfoPanel = new ToolCommInfoPanel(toolCommInfoPresenter, helpIdAssigner, viewContext);

		setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
		if (setLayout) {
			TextResource text = viewContext.getTextResource(TextResource.class);
			// With setLayout false the panels exist and the background is set, but nothing is
			// added to this view.
			setLayout(text);
		}
	}

	protected void setLayout(TextResource text) {
		// One row of two columns with 5-pixel gaps, so the communication card sits left of the
		// mode card.
		setLayout(new GridLayout(1, 2, 5, 5));
		add(addCardBorder(text.toolComm(), toolCommInfoPanel));
		add(addCardBorder(text.toolMode(), toolModePanel));
	}

	/**
	 * Mutates and returns the same panel so it can be passed straight to add. The panel's current
	 * border becomes the inner part of a compound border, so calling this again on the same panel
	 * wraps it once more.
	 */
	protected JPanel addCardBorder (String title, JPanel panel) {
		Border innerBorder = panel.getBorder();
		if (StringUtils.isNullOrOnlyWhitespace(title)) {
			// A blank or null title leaves the panel with the border it already had.
			panel.setBorder(innerBorder);
		} else {
			panel.setBorder(new CompoundBorder(new CardBorder(title), innerBorder));
		}
		return panel;
	}

	@Override
	public void enter(Object o) {
		super.enter(o);
		toolCommInfoPanel.enter();
		toolModePanel.enter();
	}

	@Override
	public Object exit() {
		toolCommInfoPanel.exit();
		toolModePanel.exit();
		// Children are stopped before the superclass exit, and its return value is passed back
		// unchanged.
		return super.exit();
	}
}
