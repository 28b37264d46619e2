/*
 * Edits the tool output settings: an output voltage combo box, a pair of radio buttons choosing
 * power or standard output mode, and two digital pin mode combo boxes. The presenter pushes state
 * in through initializeView and updateView, and user edits flow back as a fresh ToolModeViewModel
 * built from the current widget values. The isUpdatingCard flag is raised while updateView sets
 * widgets, so programmatic changes do not echo back to the presenter. enter refreshes the model
 * and starts the presenter's background service, and exit stops it. Pin combos are enabled only in
 * standard output mode.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.polyscope.io.internal.ImageResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.tool.ToolModePresenter;
import com.ur.polyscope.io.internal.impl.tool.ToolModeView;
import com.ur.polyscope.io.internal.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.swing.EnumComboBoxModel;
import com.ur.swing.EnumListCellRenderer;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class ToolModePanel extends JPanel implements ToolModeView {

	private static final String TOOL_MODE_PANEL_TOOL_IOSWING_VIEW = "ToolModePanel.ToolIOSwingView";
	/**
	 * Width of the horizontal strut placed before each pin label in the form.
	 */
	private static final int RADIO_BUTTON_WIDTH = 36;

	private JComboBox toolVoltage;
	private JRadioButton standardMode;
	private JRadioButton powerMode;
	private JComboBox digital0Mode;
	private JComboBox digital1Mode;
	private ButtonGroup outputModeGroup;
	private ToolModePresenter toolModePresenter;
	/**
	 * Maps radio button action commands to output modes, so the selected button model can be
	 * turned back into a ToolOutputMode.
	 */
	private HashMap<String, ToolOutputMode> outputModes;
	private ViewContext viewContext;
	/**
	 * True only while updateView runs. Both listeners return early while it is set.
	 */
	private boolean isUpdatingCard;

	ToolModePanel(ToolModePresenter presenter, ViewContext viewContext, HelpIdAssigner helpIdAssigner) {
		this.toolModePresenter = presenter;
		this.viewContext = viewContext;
		setName(TOOL_MODE_PANEL_TOOL_IOSWING_VIEW);
		initializeOutputModes();
		initComponents();
		setPanelLayout();
		initHelpIds(helpIdAssigner);
		// Registered last, so any call back into initializeView or updateView finds all components
		// already built.
		presenter.setView(this);
	}

	public void enter() {
		// The view is refreshed before the background service starts.
		toolModePresenter.modelUpdated();
		toolModePresenter.startBackgroundService();
	}

	public void exit() {
		toolModePresenter.stopBackgroundService();
	}

	@Override
	public void initializeView(ToolModePresenter.ToolModeViewInitializer initializer) {
		digital0Mode.setRenderer(new EnumListCellRenderer(initializer.toolDigitalOutputModes));
		digital1Mode.setRenderer(new EnumListCellRenderer(initializer.toolDigitalOutputModes));
	}

	@Override
	public void updateView(ToolModeViewModel toolModeViewModel) {
		isUpdatingCard = true;
		// ButtonGroup ignores setSelected with false. The button matching outputMode gets
		// selected, and if neither matches, the previous selection stays.
		outputModeGroup.setSelected(standardMode.getModel(),
				toolModeViewModel.outputMode == ToolOutputMode.OUTPUT);
		outputModeGroup.setSelected(powerMode.getModel(),
				toolModeViewModel.outputMode == ToolOutputMode.POWER);
		digital0Mode.setSelectedItem(toolModeViewModel.pin0Mode);
		digital1Mode.setSelectedItem(toolModeViewModel.pin1Mode);
		toolVoltage.setSelectedItem(toolModeViewModel.toolOutputVoltage);
		// Runs after the radio selection so pin enablement follows the newly pushed mode.
		updateDigitalModes();
		isUpdatingCard = false;
	}

	private void initializeOutputModes() {
		outputModes = new HashMap<>();
		outputModes.put(ToolIOSwingView.STANDARD_OUTPUT_MODE, ToolOutputMode.OUTPUT);
		outputModes.put(ToolIOSwingView.POWER_MODE, ToolOutputMode.POWER);
	}

	private void initComponents() {
		toolVoltage = new JComboBox<>(Voltage.values());
		// Voltage changes share the pin-combo listener, so they reach viewStateChanged, not
		// outputStateChanged.
		toolVoltage.addActionListener(new ToolDigitalModeChanged());
		TextResource textResource = viewContext.getTextResource(TextResource.class);
		standardMode = new JRadioButton(textResource.outputMode());
		standardMode.setName(ToolIOSwingView.STANDARD_OUTPUT_MODE);
		standardMode.setActionCommand(ToolIOSwingView.STANDARD_OUTPUT_MODE);
		standardMode.addActionListener(new ToolOutputModeChanged());
		digital0Mode = new JComboBox<>(new EnumComboBoxModel(ToolDigitalOutputMode.class, ToolDigitalOutputMode.DISABLED));
		digital0Mode.setName(ToolIOSwingView.DIGITAL_0_MODE);
		digital0Mode.addActionListener(new ToolDigitalModeChanged());
		digital1Mode = new JComboBox<>(new EnumComboBoxModel(ToolDigitalOutputMode.class, ToolDigitalOutputMode.DISABLED));
		digital1Mode.setName(ToolIOSwingView.DIGITAL_1_MODE);
		digital1Mode.addActionListener(new ToolDigitalModeChanged());
		powerMode = new JRadioButton(textResource.powerMode());
		powerMode.setName(ToolIOSwingView.POWER_MODE);
		powerMode.setActionCommand(ToolIOSwingView.POWER_MODE);
		powerMode.addActionListener(new ToolOutputModeChanged());
		// Grouping keeps at most one of the two modes selected.
		outputModeGroup = new ButtonGroup();
		outputModeGroup.add(standardMode);
		outputModeGroup.add(powerMode);
	}

	private void setPanelLayout() {
		TextResource textResource = viewContext.getTextResource(TextResource.class);
		JComponent separator = viewContext.createWidgetFactory().createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR);
		// Rows run top to bottom: description, voltage, install warning, separator, power mode,
		// standard mode, and then the two pin combos. Each pin label is indented by
		// indentRadioButtonSize.
		viewContext.createFormBuilder()
				.description(textResource.toolModeInstallDetails(),
						PanelConstraints.SPAN_2_COLUMNS, PanelConstraints.SPAN_2_ROWS)
				.end(2)
				.label(textResource.toolOutputVoltage())
				.component(toolVoltage, PanelConstraints.LEFT_ALIGN)
				.end()
				.label(ImageResource.formWarning(), textResource.toolModeInstallWarning(),
						PanelConstraints.SPAN_2_COLUMNS, PanelConstraints.SPAN_2_ROWS)
				.end(2)
				.end()
				.component(separator, PanelConstraints.SPAN_2_COLUMNS)
				.end()
				.component(powerMode, PanelConstraints.LEFT_ALIGN)
				.spacer()
				.end()
				.end()
				.component(standardMode, PanelConstraints.LEFT_ALIGN)
				.spacer()
				.end()
				.component(indentRadioButtonSize(textResource.toolOutputMode(0)))
				.component(digital0Mode, PanelConstraints.LEFT_ALIGN)
				.end()
				.component(indentRadioButtonSize(textResource.toolOutputMode(1)))
				.component(digital1Mode, PanelConstraints.LEFT_ALIGN)
				.end()
				.setOnPanel(this);
	}

	private JComponent indentRadioButtonSize(String text) {
		return indentRadioButtonSize(new JLabel(text));
	}

	private JComponent indentRadioButtonSize(JLabel label) {
		// A fixed strut followed by the label, in one horizontal box.
		Box result = Box.createHorizontalBox();
		result.add(Box.createHorizontalStrut(RADIO_BUTTON_WIDTH));
		result.add(label);
		return result;
	}

	private void initHelpIds(HelpIdAssigner helpIdAssigner) {
		helpIdAssigner.assignHelpId(this, "gui:installation_Tool_Mode_Panel");
	}

	private ToolOutputMode getSelectedOutputMode() {
		// Needs a selected radio button, since ButtonGroup.getSelection() returns null until one
		// is chosen.
		return outputModes.get(outputModeGroup.getSelection().getActionCommand());
	}

	private void updateDigitalModes() {
		boolean isOutputMode = getSelectedOutputMode() == ToolOutputMode.OUTPUT;
		// While the panel is disabled, the pin combos keep the disabled state set by
		// setEnabled(false). For example, an updateView with OUTPUT does not re-enable them.
		if (!isEnabled()) {
			return;
		}
		digital0Mode.setEnabled(isOutputMode);
		digital1Mode.setEnabled(isOutputMode);
	}

	/**
	 * For a radio click, pin enablement is updated first, then outputStateChanged receives the
	 * selected mode with the current pin and voltage values. For example, clicking power disables
	 * both pin combos and sends POWER.
	 */
	private class ToolOutputModeChanged implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (isUpdatingCard) {
				return;
			}
			updateDigitalModes();
			toolModePresenter.outputStateChanged(new ToolModeViewModel(getSelectedOutputMode(),
					(ToolDigitalOutputMode) digital0Mode.getSelectedItem(),
					(ToolDigitalOutputMode) digital1Mode.getSelectedItem(),
					(Voltage) toolVoltage.getSelectedItem()));
		}
	}

	/**
	 * For combo changes, the current values go to viewStateChanged without touching pin
	 * enablement.
	 */
	private class ToolDigitalModeChanged implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (isUpdatingCard) {
				return;
			}
			toolModePresenter.viewStateChanged(new ToolModeViewModel(getSelectedOutputMode(),
					(ToolDigitalOutputMode) digital0Mode.getSelectedItem(),
					(ToolDigitalOutputMode) digital1Mode.getSelectedItem(),
					(Voltage) toolVoltage.getSelectedItem()));
		}
	}

	/**
	 * Cascades to every child control. setEnabled(true) enables both pin combos even in power mode
	 * until the next updateView or radio click narrows them again.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		digital0Mode.setEnabled(enabled);
		digital1Mode.setEnabled(enabled);
		standardMode.setEnabled(enabled);
		powerMode.setEnabled(enabled);
		toolVoltage.setEnabled(enabled);
	}
}
