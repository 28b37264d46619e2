/*
 * Builds the installation screen that switches the tool's two pins between analog inputs (each
 * with a domain choice) and the tool communication interface (baud rate, parity, stop bits, RX/TX
 * idle characters). The constructor builds the widgets, lays them out, assigns help ids and only
 * then registers itself with the presenter. The presenter pushes renderers and validators through
 * initializeView and current values through updateView. Every user edit goes through one of two
 * listeners, which read every widget and send the whole settings set to presenter.updateModel. The
 * isUpdatingCard flag keeps edits made by updateView itself from being sent back.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.ImageResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.tool.ToolCommInfoPresenter;
import com.ur.polyscope.io.internal.impl.tool.ToolCommInfoView;
import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.EnumComboBoxModel;
import com.ur.swing.EnumListCellRenderer;
import com.ur.swing.FormBuilder;
import com.ur.swing.LabelProvider;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Swing panel for the tool communication interface and tool analog input settings.
 *
 */
class ToolCommInfoPanel extends JPanel implements ToolCommInfoView{

    /**
     * Width of the empty strut put before indented labels, so they line up with the radio buttons'
     * text column.
     */
    public static final int RADIO_BUTTON_WIDTH = 36;
    /**
     * Used as the panel's own name and as the suffix of every child's component name, for example
     * "baudRateComboBox.ToolCommInfoPanel.ToolIOSwingView".
     */
    private static final String TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW = "ToolCommInfoPanel.ToolIOSwingView";

    private JComponent warningPanel;
    private JComboBox baudRateComboBox;
    private JComboBox stopBitComboBox;
    private JComboBox parityComboBox;
    private NumberField rxIdleChars;
    private NumberField txIdleChars;
    private ToolCommInfoPresenter presenter;
    private ViewContext viewContext;
    /**
     * True only while updateView is running; both listener classes return at once while it is set.
     */
    private boolean isUpdatingCard;
    private JRadioButton selectCommunicationInterface;
    private JRadioButton selectAnalogInputs;
    
	private JLabel toolPin0AnalogIn;
	private JLabel toolPin1AnalogIn;
	private JComboBox pin0AnalogDomain;
	private JComboBox pin1AnalogDomain;
    
    /**
     * Supplies combo box text for each AnalogDomain by looking it up in the text resource.
     */
    private static class AnalogDomainProvider implements LabelProvider<AnalogDomain> {
        private TextResource textResource;
        public AnalogDomainProvider( TextResource textResource ) {
            this.textResource=textResource;
        }

        @Override public String getText(AnalogDomain analogDomain) {
            return textResource.domain(analogDomain);
        }
    }


    /**
     * Converts between the idle-character fields' text and Float values; parsing passes 0.0f to
     * PrimitiveUtils.parseFloat as the fallback.
     */
    private static class FloatConverter implements ValueConverter<String, Float> {
        @Override
        public Float fromGui(String guiValue) {
            return PrimitiveUtils.parseFloat(guiValue, 0.0f);
        }

        @Override
        public String fromModel(Float modelValue) {
            // Uses String.valueOf rather than getFormat, so 3.0f becomes "3.0".
            return String.valueOf(modelValue);
        }

        public String getUnit() {
            return "";
        }

        public Format getFormat() {
            // A new DecimalFormat is built on each call; with "#.0" the integer part is optional,
            // so 0.5 formats as ".5" and 3 as "3.0".
            return new DecimalFormat("#.0");
        }
    }

    ToolCommInfoPanel(ToolCommInfoPresenter presenter, HelpIdAssigner helpIdAssigner, ViewContext viewContext) {
        this.presenter = presenter;
        this.viewContext = viewContext;
        setName(TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        // Widgets must exist before layout and help ids use them, and setView comes last so the
        // presenter only receives a fully built view.
        initComponents(viewContext);
        setPanelLayout(viewContext);
        initHelpIds(helpIdAssigner);
        this.presenter.setView(this);

    }

    public void enter() {
        // Asks the presenter to refresh from the model before its background service starts.
        this.presenter.modelUpdated();
        this.presenter.startBackgroundService();
    }

    public void exit() {
        // Counterpart of enter; stops the presenter's background service.
        this.presenter.stopBackgroundService();
    }

    @Override
    public void initializeView(final ToolCommInfoPresenter.ToolCommViewInitializer initializer) {

        // Each combo box gets a renderer built from the matching value set in the presenter's
        // initializer.
        this.baudRateComboBox.setRenderer(new EnumListCellRenderer(initializer.baudRates));
        this.parityComboBox.setRenderer(new EnumListCellRenderer(initializer.parities));
        this.stopBitComboBox.setRenderer(new EnumListCellRenderer(initializer.stopBits));

        // Each idle-character field gets a one-element array holding its validator from the
        // initializer.
        this.rxIdleChars.setErrorValidationStrategy(new ValidationStrategy[]{initializer.getRxIdleCharsValidator()});
        this.txIdleChars.setErrorValidationStrategy(new ValidationStrategy[]{initializer.getTxIdleCharsValidator()});
    }

    @Override
    public void updateView(ToolAnalogInputViewModel viewData) {
        // setSelectedItem on a combo box fires its ActionListeners, so without this flag each line
        // below would send a half-updated set of values to the presenter.
        isUpdatingCard = true;
        try {
            Log.debug(viewData.toString());
            
            this.toolPin0AnalogIn.setText(viewData.pin0Name);
            this.toolPin1AnalogIn.setText(viewData.pin1Name);
            this.pin0AnalogDomain.setSelectedItem(viewData.pin0Domain);
            this.pin1AnalogDomain.setSelectedItem(viewData.pin1Domain);
            
            
            // A true enabled flag selects the communication interface and a false one selects
            // analog inputs; the ButtonGroup clears the other button.
            JRadioButton selected = viewData.enabled ? this.selectCommunicationInterface : this.selectAnalogInputs;
            selected.setSelected(true);

            this.baudRateComboBox.setSelectedItem(viewData.baudRate);
            this.parityComboBox.setSelectedItem(viewData.parity);
            this.stopBitComboBox.setSelectedItem(viewData.stopBits);
            this.rxIdleChars.setValue(viewData.rxIdleChars);
            this.txIdleChars.setValue(viewData.txIdleChars);

            // Rebalances which controls are editable for the chosen mode; this does nothing while
            // the whole panel is disabled.
            enableForToolCommInfoParameters(viewData.enabled);
        }
        finally {
            // Cleared in finally so that an exception partway through cannot leave the listeners
            // silenced.
            isUpdatingCard = false;
        }
    }
    
    private void initComponents(ViewContext viewContext) {
        // Each action-driven widget gets its own listener instance, but every instance does the
        // same work.
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();

        // Both radio buttons share the EnableAnalogCommunication action, which reads the
        // communication button's state and so works for either click.
        this.selectAnalogInputs = widgetFactory.createRadioButton(new EnableAnalogCommunication());
        this.selectAnalogInputs.setText(textResource.analogInputs());
        this.selectAnalogInputs.setName("analogInputs." + TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        
		// Starting label text; updateView replaces it with the pin names from the view model.
		toolPin0AnalogIn = new JLabel("analog_in[2]");
		toolPin1AnalogIn = new JLabel("analog_in[3]");
        // The factory gets an empty item array, and the model set on the next line supplies every
        // AnalogDomain value.
        this.pin0AnalogDomain = widgetFactory.createComboBox(new AnalogDomainProvider(textResource), new AnalogDomain[0]);
        this.pin0AnalogDomain.setModel(new EnumComboBoxModel(AnalogDomain.values()));
        this.pin0AnalogDomain.addActionListener(new ToolCommInfoChanged());
        this.pin1AnalogDomain = widgetFactory.createComboBox(new AnalogDomainProvider(textResource), new AnalogDomain[0]);
        this.pin1AnalogDomain.setModel(new EnumComboBoxModel(AnalogDomain.values()));
        this.pin1AnalogDomain.addActionListener(new ToolCommInfoChanged());
        
        this.selectCommunicationInterface =  widgetFactory.createRadioButton(new EnableAnalogCommunication());
        this.selectCommunicationInterface.setText(textResource.enableToolCommunication());
        this.selectCommunicationInterface.setName("enableButton." + TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        this.baudRateComboBox = new JComboBox(new EnumComboBoxModel(BaudRate.class, new BaudRate[]{BaudRate.BAUD_UNKNOWN}));
        this.baudRateComboBox.setName("baudRateComboBox." + TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        this.baudRateComboBox.addActionListener(new ToolCommInfoChanged());
        this.parityComboBox = new JComboBox(new EnumComboBoxModel(Parity.class, new Parity[]{Parity.UNKNOWN}));
        this.parityComboBox.setName("parityComboBox." + TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        this.parityComboBox.addActionListener(new ToolCommInfoChanged());
        // The number fields receive their change listener through the factory and accept only
        // positive numbers.
        this.rxIdleChars=widgetFactory.createNumberField(new ToolCommInfoChanged());
        this.rxIdleChars.setValueConverter(new FloatConverter());
        this.rxIdleChars.setName("rxIdleCharsNumberField." + TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        this.rxIdleChars.setMode(Mode.PositiveNumbers);
        this.txIdleChars=widgetFactory.createNumberField(new ToolCommInfoChanged());
        this.txIdleChars.setValueConverter(new FloatConverter());
        this.txIdleChars.setName("txIdleCharsNumberField." + TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        this.txIdleChars.setMode(Mode.PositiveNumbers);
        this.stopBitComboBox = new JComboBox(new EnumComboBoxModel(StopBits.class, new StopBits[]{StopBits.UNKNOWN}));
        this.stopBitComboBox.setName("stopBitsComboBox." + TOOL_COMM_INFO_PANEL_TOOL_IOSWING_VIEW);
        this.stopBitComboBox.addActionListener(new ToolCommInfoChanged());


        // The group registers both radio buttons so only one can be selected.
        new ButtonGroup() {
            {
                add(selectAnalogInputs);
                add(selectCommunicationInterface);
            }
        };

    }

    /**
     * Lays out the analog-input block first, then the communication block with its description,
     * warning and one labelled row per setting; labels are indented so they sit under their radio
     * button.
     */
    private void setPanelLayout(ViewContext viewContext) {
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        warningPanel = createWarningPanel(textResource.toolCommInstallWarning());
        JLabel description = new JLabel(HTML.html(textResource.toolCommInstallDetail()));
        description.setVerticalAlignment(SwingConstants.TOP);


        FormBuilder formBuilder = viewContext.createFormBuilder();
        formBuilder.component(selectAnalogInputs, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end();
        formBuilder.component(indentRadioButtonSize(toolPin0AnalogIn)).component(pin0AnalogDomain).end();
        formBuilder.component(indentRadioButtonSize(toolPin1AnalogIn)).component(pin1AnalogDomain).end();

        // Closes the analog-input block before the communication section starts.
        formBuilder.end();

        formBuilder.component(selectCommunicationInterface, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end();
        formBuilder.component(indentRadioButtonSize(description), FormBuilder.PanelConstraints.SPAN_2_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS).end(3);
        formBuilder.component(warningPanel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS).end(2);
        formBuilder.component(indentRadioButtonSize(textResource.baudRate())).component(this.baudRateComboBox, FormBuilder.PanelConstraints.LEFT_ALIGN).end();
        formBuilder.component(indentRadioButtonSize(textResource.parity())).component(this.parityComboBox, FormBuilder.PanelConstraints.LEFT_ALIGN).end();
        formBuilder.component(indentRadioButtonSize(textResource.stopBits())).component(this.stopBitComboBox, FormBuilder.PanelConstraints.LEFT_ALIGN).end();
        formBuilder.component(indentRadioButtonSize(textResource.rxIdleChars())).component(this.rxIdleChars).end();
        formBuilder.component(indentRadioButtonSize(textResource.txIdleChars())).component(this.txIdleChars).end();

        // Puts the finished form on this panel.
        formBuilder.setOnPanel(this);
    }

    /**
     * Convenience overload that wraps plain text in a JLabel before indenting it.
     */
    private JComponent indentRadioButtonSize(String text) {
        return indentRadioButtonSize(new JLabel(text));
    }

    private JComponent indentRadioButtonSize(JLabel label) {
        // Returns a horizontal box holding a RADIO_BUTTON_WIDTH strut followed by the label.
        Box result = Box.createHorizontalBox();
        result.add(Box.createHorizontalStrut(RADIO_BUTTON_WIDTH));
        result.add(label);
        return result;
    }

    /**
     * Only the communication radio button, the warning and the two domain combos get help ids;
     * both domain combos share one id.
     */
    private void initHelpIds(HelpIdAssigner helpIdAssigner) {
        helpIdAssigner.assignHelpId(this.selectCommunicationInterface, "gui:installation_Enabling_TCI");
        helpIdAssigner.assignHelpId(this.warningPanel, "gui:installation_Disabled_Analog_Input");
        helpIdAssigner.assignHelpId(this.pin0AnalogDomain, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(this.pin1AnalogDomain, "gui:iotab_analog_domain_settings");

    }

    private ViewContext getViewContext() {
        return this.viewContext;
    }

    /**
     * Builds an HTML-wrapped label in a small italic font with the form-warning icon.
     */
    private JComponent createWarningPanel(String text) {
        JLabel warningLabel = this.getViewContext().createWidgetFactory().createLabel(HTML.html(text));
        warningLabel.setFont(this.getViewContext().getFontFactory().getRelativeFont(URFontFactory.Style.ITALIC, URFontFactory.Size.SMALL));
        warningLabel.setIcon(ImageResource.formWarning());
        return warningLabel;
    }

    /**
     * Enables the domain combos and the communication settings in opposite states: with enable
     * true the domains are disabled and baud, parity, stop bits and idle fields are enabled.
     */
    private void enableForToolCommInfoParameters(boolean enable) {
        // Returning early while the panel is disabled keeps setEnabled(false) from being undone by
        // an update.
        if (!this.isEnabled()) {
            return;
        }
        this.pin0AnalogDomain.setEnabled(!enable);
        this.pin1AnalogDomain.setEnabled(!enable);
        this.baudRateComboBox.setEnabled(enable);
        this.parityComboBox.setEnabled(enable);
        this.stopBitComboBox.setEnabled(enable);
        this.rxIdleChars.setEnabled(enable);
        this.txIdleChars.setEnabled(enable);
    }

    /**
     * Fired by the combo boxes and number fields; it sends a full snapshot of every widget, not
     * just the one that changed.
     */
    private class ToolCommInfoChanged implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (isUpdatingCard) return;
            ToolCommInfoPanel.this.presenter.updateModel(
            		(AnalogDomain)pin0AnalogDomain.getSelectedItem(),
            		(AnalogDomain)pin1AnalogDomain.getSelectedItem(),
                    selectCommunicationInterface.isSelected(),
                    (BaudRate)baudRateComboBox.getSelectedItem(),
                    (Parity)parityComboBox.getSelectedItem(),
                    (StopBits)stopBitComboBox.getSelectedItem(),
                    (Float)rxIdleChars.getValue(),
                    (Float)txIdleChars.getValue()
            );
        }
    }


    /**
     * Action for both radio buttons: it first applies the mode's enabled split, then sends the
     * same full snapshot as ToolCommInfoChanged.
     */
    private class EnableAnalogCommunication extends AbstractActionDefinition {


        public void actionPerformed(ActionEvent e) {
        	if (isUpdatingCard) return;
            enableForToolCommInfoParameters(selectCommunicationInterface.isSelected());
            ToolCommInfoPanel.this.presenter.updateModel(
            		(AnalogDomain)(pin0AnalogDomain.getSelectedItem()),
            		(AnalogDomain)(pin1AnalogDomain.getSelectedItem()),
                    selectCommunicationInterface.isSelected(),
                    (BaudRate)(baudRateComboBox.getSelectedItem()),
                    (Parity)(parityComboBox.getSelectedItem()),
                    (StopBits)(stopBitComboBox.getSelectedItem()),
                    (Float)(rxIdleChars.getValue()),
                    (Float)(txIdleChars.getValue())
            );
            
        }
    }
    
    /**
     * Enables or disables every control at once, whatever mode is selected; after re-enabling, the
     * mode split returns only with the next updateView or radio click.
     */
    @Override
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
        this.baudRateComboBox.setEnabled(enabled);
        this.stopBitComboBox.setEnabled(enabled);
        this.parityComboBox.setEnabled(enabled);
        this.rxIdleChars.setEnabled(enabled);
        // Both number fields keep their borders enabled whether the panel is enabled or not.
        this.rxIdleChars.setBorderEnabled(true);
        this.txIdleChars.setEnabled(enabled);
        this.txIdleChars.setBorderEnabled(true);
        this.selectCommunicationInterface.setEnabled(enabled);
        this.selectAnalogInputs.setEnabled(enabled);
        this.pin0AnalogDomain.setEnabled(enabled);
        this.pin1AnalogDomain.setEnabled(enabled);
    }
}
