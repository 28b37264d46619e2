/*
 * Builds the "Controlled by" row, which lets the user choose whether the tool I/O interface is
 * driven by the user or by one of the controllers that requested it, and keeps that choice in step
 * with the control service. enter() fills the combo box from the service's requests, derives the
 * manual-control flag from whichever request holds control, attaches the item listener and
 * subscribes to service events; exit() undoes these in reverse order. A user selection becomes a
 * grant or revoke call on the service, while service events rebuild the list with the listener
 * detached. The manualControl flag enables the tool mode and communication sub-panels only while
 * the user is in control, and each change of it posts an installation-modified notification.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.internal.ImageResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.tool.control.ToolIOControlServiceListener;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WideDropDownRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.event.Subscription;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class ToolIOControlPanel extends JPanel implements ItemListener, ToolIOControlServiceListener {

	private static final String CONTROL_COMBOBOX = "controlCombobox.ToolIOSwingView";

	private final transient ToolIOControlService controlService;

	private final transient JLabel controlComboboxLabel;
	private final transient JComboBox controlCombobox;
	private final transient JLabel controlComboboxWarning;
	private final transient ViewContext viewContext;
	private final transient ToolModePanel toolModePanel;
	private final transient ToolCommInfoPanel toolCommInfoPanel;
	private final EventManager eventManager;

	private Subscription toolIOControlServiceSubscription;
	/**
	 * True while no request holds control; the sub-panels are enabled only in that state.
	 */
	private boolean manualControl = false;
	/**
	 * Text of the first combo box entry, set in initialize(); selecting it revokes control from
	 * every controller.
	 */
	private String user;
	private final Color UNDEFINED_WARNING = UIManager.getColor("undefined.warning");
	/**
	 * errorBorder wraps the combo box's own border in a warning-colored line, and the two
	 * original* fields let updateCombobox() restore the normal look.
	 */
	private Border errorBorder;
	private Border originalBorder;
	private Color originalBackground;

	public ToolIOControlPanel(ToolIOControlService controlService, ViewContext viewContext,
			HelpIdAssigner helpIdAssigner, ToolModePanel toolModePanel, ToolCommInfoPanel toolCommInfoPanel,
			final EventManager eventManager) {

		this.controlService = controlService;
		this.viewContext = viewContext;

		controlCombobox = viewContext.createWidgetFactory().createComboBox();
		controlCombobox.setName(CONTROL_COMBOBOX);

		TextResource textResource = viewContext.getTextResource(TextResource.class);
		String labelText = textResource.controlledBy();
		controlComboboxLabel = viewContext.createWidgetFactory().createLabel(labelText);
		String text = textResource.ioInterfaceControlWarning();

		controlComboboxWarning = viewContext.createWidgetFactory().createLabel(text);
		controlComboboxWarning.setIcon(ImageResource.formWarning());

		this.toolModePanel = toolModePanel;
		this.toolCommInfoPanel = toolCommInfoPanel;
		this.eventManager = eventManager;

		// Runs only after the combo box and both labels exist, because initialize() sizes and lays
		// them out and captures the combo box's original border.
		initialize();

		initHelpIds(helpIdAssigner);

	}

	public void enter() {
		// The list and state are rebuilt before the listener is attached, so the selection made
		// while rebuilding is not taken for a user choice and sent to the service.
		updateCombobox();
		updateControlState();

		controlCombobox.addItemListener(this);

		// setManualControl() touches the sub-panels only when the flag changes, so their enabled
		// state is set explicitly on every entry.
		if (manualControl) {
			setEnableSubPanels(true);
		} else {
			setEnableSubPanels(false);
		}

		enterSubPanels();
		subscribeToolIOControlServiceListener();
	}

	public void exit() {
		// Unsubscribing first also clears the subscription field, which makes any service event
		// already queued on the Swing thread a no-op.
		unsubscribeToolIOControlServiceListener();

		exitSubPanels();
		controlCombobox.removeItemListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// The DESELECTED event for the previous item is ignored, so one user choice leads to one
		// grant or revoke.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Object selected = controlCombobox.getSelectedItem();
			// Headings cannot be selected, so in practice the non-controller case is the user
			// entry, and it hands control back to the user.
			if (selected instanceof ResourceControllerInfo) {
				grantControl(((ResourceControllerInfo) selected).getId());
			} else {
				revokeControl();
			}
		}
	}

	private void revokeControl() {
		this.controlService.revokeControl();
		setManualControl(true);
	}

	/**
	 * Looks the id up in the current requests; if that request is gone, control falls back to the
	 * user. The service is called only when another controller, or none, holds control, so
	 * re-selecting the active controller sends nothing.
	 */
	private void grantControl(String id) {
		ToolIOControlRequest request = getRequestById(id);
		if (request == null) {
			revokeControl();
		} else {
			ToolIOControlRequest activeRequest = getActiveRequest();
			if (activeRequest == null || !activeRequest.getResourceControllerInfo().getId().equals(id)) {
				// else the active request is not same as requested, then we need to request new
				this.controlService.grantControl(request);
				setManualControl(false);
			}
		}
	}

	/**
	 * First request reporting hasControl(); null means the user is in control.
	 */
	private ToolIOControlRequest getActiveRequest() {
		for (ToolIOControlRequest request : controlService.requests()) {
			if (request.hasControl()) {
				return request;
			}
		}
		return null;

	}

	/**
	 * Linear search by controller id; null when no current request matches.
	 */
	private ToolIOControlRequest getRequestById(String id) {
		for (ToolIOControlRequest request : controlService.requests()) {
			if (request.getResourceControllerInfo().getId().equals(id)) {
				return request;
			}
		}
		return null;
	}

	private void initialize() {
		TextResource textResource = viewContext.getTextResource(TextResource.class);
		user = textResource.USER();
		ToolIOControlRenderingStrategy renderingStrategy = new ToolIOControlRenderingStrategy();
		this.controlCombobox.setRenderer(new ToolIOControlRender(renderingStrategy));
		this.controlCombobox.addPopupMenuListener(new WideDropDownRenderer(renderingStrategy, 700));

		JPanel horizontalBox = new JPanel();
		horizontalBox.setLayout(new BoxLayout(horizontalBox, BoxLayout.LINE_AXIS));

		// First column in panel contains fixed-width label ("Controlled by:")
		Dimension labelDimension = new Dimension(220, 32);
		controlComboboxLabel.setMaximumSize(labelDimension);
		controlComboboxLabel.setMinimumSize(labelDimension);
		controlComboboxLabel.setPreferredSize(labelDimension);
		horizontalBox.add(controlComboboxLabel);
		// Setting equal minimum, preferred and maximum sizes keeps BoxLayout from stretching or
		// shrinking the label and combo box; the rigid areas are fixed gaps between them.
		Dimension comboboxDimension = new Dimension(236, 32);
		horizontalBox.add(Box.createRigidArea(new Dimension(20, 0)));
		controlCombobox.setMaximumSize(comboboxDimension);
		controlCombobox.setMinimumSize(comboboxDimension);
		controlCombobox.setPreferredSize(comboboxDimension);
		horizontalBox.add(controlCombobox);
		horizontalBox.add(Box.createRigidArea(new Dimension(33, 0)));
		horizontalBox.add(controlComboboxWarning);

		JPanel panel = new JPanel();
		// Description text spans four columns and two rows, followed by the label, combo box and
		// warning row across four columns.
		viewContext.createFormBuilder()
				.description(textResource.ioInterfaceControlDetails(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS,
						FormBuilder.PanelConstraints.SPAN_2_ROWS).end(2)
				.component(horizontalBox, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().setOnPanel(panel);

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 1.0;
		c.weighty = 0.75;
		c.gridx = 0;
		c.fill = GridBagConstraints.BOTH;
		add(panel, c);
		// Captured once, before any error styling is applied, so that updateCombobox() can return
		// to exactly these values.
		originalBorder = controlCombobox.getBorder();
		originalBackground = controlCombobox.getBackground();
		// One-pixel inset between the two-pixel warning line and the original border; with no
		// original border, only the inset sits inside the line.
		Border insets = new EmptyBorder(new Insets(1, 1, 1, 1));
		if (originalBorder != null) {
			insets = new CompoundBorder(insets, originalBorder);
		}

		errorBorder = new CompoundBorder(new LineBorder(UNDEFINED_WARNING, 2), insets);

	}

	/**
	 * Service events that arrive off the Swing thread are handed to it, so the combo box, its
	 * listener and the control state change on the Swing thread only; only grant, revoke and request
	 * events change the list or its selection.
	 */
	@Override
	public synchronized void onToolIOControlServiceEvent(final Event event) {

		// Re-posts the same event to the Swing thread and returns; the re-entered call takes the
		// path below.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// Skipped when the panel has exited in the meantime.
					if (toolIOControlServiceSubscription != null) {
						onToolIOControlServiceEvent(event);
					}
				}
			});
			return;
		}

		if (event.getType() != EventType.GRANTED && event.getType() != EventType.REVOKED
				&& event.getType() != EventType.REQUESTED) {
			return;
		}

		// Detached during the rebuild so that replacing the model and reselecting the active
		// controller do not call back into grant or revoke.
		controlCombobox.removeItemListener(this);

		updateCombobox();
		updateControlState();

		controlCombobox.addItemListener(this);

	}

	/**
	 * Installs a freshly built model each time. With an active request its controller is selected;
	 * with none, the default model selects the first element added, which is the user entry.
	 */
	private void updateCombobox() {
		controlCombobox.setModel(getControllerComboBoxModel());
		boolean missingIsActive = false;
		ToolIOControlRequest activeRequest = getActiveRequest();
		if (activeRequest != null) {
			controlCombobox.setSelectedItem(activeRequest.getResourceControllerInfo());
			if (activeRequest.getResourceControllerInfo().isMissing()) {
				missingIsActive = true;
			}
		}

		// An active controller flagged as missing shows the warning label, the warning border and
		// an italic font; otherwise all three are reset.
		if (missingIsActive) {
			controlComboboxWarning.setVisible(true);
			controlCombobox.setBorder(errorBorder);
			controlCombobox.setFont(getFont().deriveFont(Font.ITALIC));
		} else {
			controlComboboxWarning.setVisible(false);
			controlCombobox.setFont(getFont().deriveFont(Font.PLAIN));
			controlCombobox.setBorder(originalBorder);
			controlCombobox.setBackground(originalBackground);
		}
	}

	/**
	 * Groups controllers under vendor headings in a TreeMap, so headings follow
	 * ResourceControllerHeading's ordering and controllers keep the order of requests(). E.g.
	 * requests A (vendor X), B (vendor Y) and C (vendor X) give X→[A, C] and Y→[B]. Headings built
	 * from the same vendor name must compare equal for their controllers to share one group.
	 */
	private Map<ResourceControllerHeading, List<ResourceControllerInfo>> getResourceControllerVendorMap() {
		final Map<ResourceControllerHeading, List<ResourceControllerInfo>> resourceControllerVendorMap = new TreeMap<ResourceControllerHeading, List<ResourceControllerInfo>>();

		for (ToolIOControlRequest request : this.controlService.requests()) {
			ResourceControllerInfo info = request.getResourceControllerInfo();
			ResourceControllerHeading heading = new ResourceControllerHeading(info.getVendorName());
			List<ResourceControllerInfo> resourceControllerInfos = resourceControllerVendorMap.get(heading);
			if (resourceControllerInfos == null) {
				resourceControllerInfos = new ArrayList<ResourceControllerInfo>();
			}
			resourceControllerInfos.add(info);
			resourceControllerVendorMap.put(heading, resourceControllerInfos);
		}

		return resourceControllerVendorMap;
	}

	/**
	 * Fills the model as the user entry, then each heading followed by its controllers; with the
	 * example above that is user, X, A, C, Y, B.
	 */
	private void setControllerComboBoxModel(ControllerComboBoxModel model) {

		model.removeAllElements();

		model.addElement(user);

		Map<ResourceControllerHeading, List<ResourceControllerInfo>> vendorMap = getResourceControllerVendorMap();
		for (Map.Entry<ResourceControllerHeading, List<ResourceControllerInfo>> entry : vendorMap.entrySet()) {
			model.addElement(entry.getKey());
			for (ResourceControllerInfo info : entry.getValue()) {
				model.addElement(info);
			}
		}
	}

	private void updateControlState() {

		ToolIOControlRequest activeRequest = this.getActiveRequest();

		if (activeRequest == null) {
			setManualControl(true);
		} else {
			setManualControl(false);
		}
	}

	/**
	 * Returning early when nothing changes avoids re-enabling the panels and posting a redundant
	 * installation-modified notification.
	 */
	private void setManualControl(boolean value) {
		if (manualControl == value) {
			return;
		}

		manualControl = value;

		if (manualControl) {
			setEnableSubPanels(true);
		} else {
			setEnableSubPanels(false);
		}
		// Posted to run later on the Swing thread, after the current selection or event handling
		// has finished.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				fireInstallationChangedEvent();
			}
		});

	}

	private void setEnableSubPanels(boolean value) {
		toolModePanel.setEnabled(value);
		toolCommInfoPanel.setEnabled(value);
	}

	private void enterSubPanels() {
		toolModePanel.enter();
		toolCommInfoPanel.enter();

	}

	private void exitSubPanels() {
		toolModePanel.exit();
		toolCommInfoPanel.exit();
	}

	private void initHelpIds(HelpIdAssigner helpIdAssigner) {
		helpIdAssigner.assignHelpId(controlCombobox, "gui:installation_Tool_Interface_Control_Panel");
	}

	private void fireInstallationChangedEvent() {
		EventNotificationService.notify(InstallationStateListener.class,
				new NotificationStrategy<InstallationStateListener>() {
					@Override
					public void notify(InstallationStateListener listener) {
						listener.installationModified();
					}
				});
	}

	private void subscribeToolIOControlServiceListener() {
		// The kept subscription lets exit() dispose it, and its non-null value marks the panel as
		// entered for events queued through invokeLater.
		toolIOControlServiceSubscription = this.eventManager.addStrongListener(ToolIOControlServiceListener.class,
				this);
	}

	private void unsubscribeToolIOControlServiceListener() {
		// Makes exit() harmless when the panel is not subscribed, for example when it is called
		// twice.
		if (this.toolIOControlServiceSubscription == null) {
			return;
		}

		this.toolIOControlServiceSubscription.dispose();
		this.toolIOControlServiceSubscription = null;
	}

	/**
	 * Model whose vendor headings cannot become the selection, whether chosen by the user or set
	 * by code.
	 */
	private class ControllerComboBoxModel extends DefaultComboBoxModel {
		@Override
		public void setSelectedItem(Object anObject) {
			if (anObject instanceof ResourceControllerHeading) {
				// headers indicate vendor they should not be selectable
				return;
			} else {
				super.setSelectedItem(anObject);
			}
		}
	}

	/**
	 * Builds a new, filled model on every call rather than reusing the installed one.
	 */
	public DefaultComboBoxModel getControllerComboBoxModel() {
		ControllerComboBoxModel model = new ControllerComboBoxModel();
		setControllerComboBoxModel(model);
		return model;
	}

}
