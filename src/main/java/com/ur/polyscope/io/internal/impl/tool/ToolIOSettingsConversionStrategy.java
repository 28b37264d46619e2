/*
 * Converts ToolIOSettings to and from persisted installation attributes. marshal writes the
 * communication, analog input and output mode attributes only when the provider reports generation
 * G5, but it always writes the tool output voltage. unmarshal reads every attribute whatever the
 * generation, uses defaults for any that are absent, and fills a ToolIOSettings obtained from the
 * injected provider. The voltage attribute is accepted either as an integer string or as a name
 * handed to Voltage.valueOf. Both alias maps let data stored under the name ToolCommSettings
 * resolve to ToolIOSettings.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ToolIOSettingsConversionStrategy extends ToolIOConversionStrategyTemplate<ToolIOSettings> implements InstallationComponentConversionStrategy<ToolIOSettings> {

   //Attribute names
    public static final String ANALOG_INPUT_2 = "toolAnalogInput2";
    public static final String ANALOG_INPUT_3 = "toolAnalogInput3";
    public static final String ENABLED = "enabled";
    public static final String BAUD_RATE = "baudRate";
    public static final String PARITY = "parity";
    public static final String STOP_BITS = "stopBits";
    public static final String RX_IDLE_CHARS = "rxIdleChars";
    public static final String TX_IDLE_CHARS = "txIdleChars";
    public static final String DIGITAL_OUTPUT_0 = "toolDigitalOutput0";
    public static final String DIGITAL_OUTPUT_1 = "toolDigitalOutput1";
    public static final String OUTPUT_MODE = "toolOutputMode";
    public static final String TOOL_OUTPUT_VOLTAGE = "toolOutputVoltage";

    /**
     * Supplies the current robot generation, which decides how many attributes marshal writes.
     */
    private GenerationProvider provider;
    /**
     * Source of the ToolIOSettings instance that unmarshal populates and returns.
     */
    private Provider<ToolIOSettings> toolIOSettingsProvider;

    /**
     * Creates a new {@link com.ur.polyscope.io.internal.impl.tool.ToolIOSettingsConversionStrategy}.
     *
     */
    @Inject
    public ToolIOSettingsConversionStrategy(GenerationProvider provider, Provider<ToolIOSettings> toolIOSettingsProvider) {
        super( ToolIOSettings.class );
        this.provider = provider;
        this.toolIOSettingsProvider = toolIOSettingsProvider;
    }

    @Override
    public void marshal(ToolIOSettings ioSettings, PersistWriter writer) {

        ToolCommInfo toolCommInfo = ioSettings.getToolCommInfo();
        ToolMode toolMode = ioSettings.getToolMode();

        // Non-G5 installations persist only the voltage, so on load the other fields come back as
        // the defaults used in unmarshal.
        if (provider.get() == GenerationService.Generation.G5) {
            writer.addAttribute(ENABLED, toolCommInfo.isEnabled());
            // Each domain is round-tripped through its id with AnalogDomain.byId before it is
            // written.
            writer.addAttribute(ANALOG_INPUT_2, AnalogDomain.byId(ioSettings.getAnalogInput(Pin.TWO).asId()));
            writer.addAttribute(ANALOG_INPUT_3, AnalogDomain.byId(ioSettings.getAnalogInput(Pin.THREE).asId()));
            writer.addAttribute(BAUD_RATE, toolCommInfo.getBaudRate());
            writer.addAttribute(PARITY, toolCommInfo.getParity());
            writer.addAttribute(STOP_BITS, toolCommInfo.getStopBits());
            writer.addAttribute(RX_IDLE_CHARS, toolCommInfo.getRxIdleChars());
            writer.addAttribute(TX_IDLE_CHARS, toolCommInfo.getTxIdleChars());

            writer.addAttribute(OUTPUT_MODE, toolMode.getOutputMode());
            writer.addAttribute(DIGITAL_OUTPUT_0, toolMode.getPin0Mode());
            writer.addAttribute(DIGITAL_OUTPUT_1, toolMode.getPin1Mode());
        }
        // Written for every generation, after the G5-only block.
        writer.addAttribute(TOOL_OUTPUT_VOLTAGE, ioSettings.getToolVoltage());
    }

    @Override
    public ToolIOSettings unmarshal(PersistReader reader) {
        ToolIOSettings settings = toolIOSettingsProvider.get();
        // Missing attributes fall back to defaults: comm disabled, the view-model defaults for
        // baud rate, parity and stop bits, and 1.5 and 3.5 for the RX and TX idle characters, the
        // same values ToolIOSettingsImpl starts with.
        settings.setToolCommInfo(new ToolCommInfo(reader.getBooleanAttribute(ENABLED, false),
                                                  reader.getEnumAttribute(BAUD_RATE, BaudRate.class, ToolAnalogInputViewModel.DEFAULT_BAUD_RATE),
                                                  reader.getEnumAttribute(PARITY, Parity.class, ToolAnalogInputViewModel.DEFAULT_PARITY),
                                                  reader.getEnumAttribute(STOP_BITS, StopBits.class, ToolAnalogInputViewModel.DEFAULT_STOP_BITS),
                                                  reader.getFloatAttribute(RX_IDLE_CHARS, 1.5F),
                                                  reader.getFloatAttribute(TX_IDLE_CHARS, 3.5F)));

        // The output mode is read first and both digital pin modes default to
        // ToolMode.DEFAULT_DIGITAL_OUTPUT_MODE when absent.
        ToolOutputMode toolOutputMode = reader.getEnumAttribute(OUTPUT_MODE, ToolOutputMode.class, ToolMode.DEFAULT_OUTPUT_MODE);
        settings.setToolMode(new ToolMode(toolOutputMode,
                                          reader.getEnumAttribute(DIGITAL_OUTPUT_0, ToolDigitalOutputMode.class, ToolMode.DEFAULT_DIGITAL_OUTPUT_MODE),
                                          reader.getEnumAttribute(DIGITAL_OUTPUT_1, ToolDigitalOutputMode.class, ToolMode.DEFAULT_DIGITAL_OUTPUT_MODE)));

        // The voltage is read as a string so both stored forms can be handled; see
        // readToolVoltage.
        settings.setToolVoltage(readToolVoltage(reader));

        // Analog inputs are applied last, into the settings' pin two and pin three slots.
        settings.setAnalogInput(Pin.TWO, getAnalogInputValue(reader, ANALOG_INPUT_2));
        settings.setAnalogInput(Pin.THREE, getAnalogInputValue(reader, ANALOG_INPUT_3));

        return settings;
    }

    /**
     * Reads an analog domain, defaulting to VOLTAGE; the null check also covers a reader returning
     * null despite the default. A found domain is mapped through its id as an index into
     * AnalogDomain.values(), so each id must equal its declaration position.
     */
    private AnalogDomain getAnalogInputValue(PersistReader reader, String analogInput) {
        AnalogDomain analogDomain = reader.getEnumAttribute(analogInput, AnalogDomain.class, AnalogDomain.VOLTAGE);
        if (analogDomain == null) {
            return AnalogDomain.VOLTAGE;
        } else {
            return AnalogDomain.values()[analogDomain.asId()];
        }
    }

    /**
     * Read the Tool Output Voltage from the given reader
     *
     * @param reader
     * @return
     */
    private Voltage readToolVoltage(PersistReader reader) {
        // An absent attribute yields the default output voltage.
        Voltage voltage = ToolIOService.DEFAULT_TOOL_OUTPUT_VOLTAGE;
        String stringAttribute = reader.getStringAttribute(TOOL_OUTPUT_VOLTAGE);
        if (stringAttribute == null) {
            return voltage;
        }
        // A numeric string such as "12" goes to Voltage.enumValueOf(12); any other non-null string
        // is passed unchanged to Voltage.valueOf.
        return isStringInt(stringAttribute) ?  Voltage.enumValueOf(Integer.parseInt(stringAttribute)) : Voltage.valueOf(stringAttribute);
    }

    /**
     * Check if a string can be parsed to an integer without throwing a {@link NumberFormatException}
     * @param stringInt
     * @return
     */
    public boolean isStringInt(String stringInt) {
        // "12" and "-3" return true; "1.5", "abc" and numbers beyond the int range return false
        // because parseInt throws.
        try {
            Integer.parseInt(stringInt);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public Map<String, Class<? extends ToolIOSettings>> getClassAliases(boolean forMarshalling) {
        // The forMarshalling flag is ignored; the same single alias is returned in both
        // directions, as in getTypeAliases.
        return Collections.singletonMap("ToolCommSettings", ToolIOSettings.class);
    }

    @Override
    public Map<String, Class<? extends ToolIOSettings>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("ToolCommSettings", ToolIOSettings.class);
    }
}
