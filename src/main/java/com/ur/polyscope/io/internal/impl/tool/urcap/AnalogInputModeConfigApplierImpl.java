/*
 * Turns a URCap analog-input mode config into tool I/O service calls: it either sets the domains
 * of both analog inputs, or enables the tool communication interface with translated serial
 * settings. `apply` picks the path from the config type. The analog path first writes a disabled
 * copy of the current comm info, then sets the domains. The comm path converts each enum
 * one-to-one and checks the idle-char values before writing an enabled comm info. Any unknown enum
 * value or invalid idle-char value raises IllegalArgumentException.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.impl.tool.RxIdleCharsValidators;
import com.ur.polyscope.io.internal.impl.tool.ToolIOService;
import com.ur.polyscope.io.internal.impl.tool.TxIdleCharsValidators;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance; the fields are set in the constructor and only read after that.
 */
@Singleton
public class AnalogInputModeConfigApplierImpl implements AnalogInputModeConfigApplier {
    private ToolIOService toolIOService;
    private ValidationStrategy rxIdleCharsValidator;
    private ValidationStrategy txIdleCharsValidator;

    @Inject
    public AnalogInputModeConfigApplierImpl(ToolIOService toolIOService,
                                            RxIdleCharsValidators rxIdleCharsValidators,
                                            TxIdleCharsValidators txIdleCharsValidators) {
        this.toolIOService = toolIOService;
        // The English validator variants are stored, so the messages thrown by assertValid come
        // from them.
        this.rxIdleCharsValidator = rxIdleCharsValidators.getRxIdleCharsValidatorEN();
        this.txIdleCharsValidator = txIdleCharsValidators.getTxIdleCharsValidatorEN();
    }

    @Override
    public void apply(AnalogInputModeConfig analogInputModeConfig) {
        // The cast in each case assumes the config type matches the config's runtime class; a
        // mismatch throws ClassCastException instead of reaching the service.
        switch (analogInputModeConfig.getConfigType()) {
            case ANALOG_INPUT_DOMAIN:
                setAnalogToolModeConfig((AnalogInputDomainConfig) analogInputModeConfig);
                break;
            case TOOL_COMMUNICATION_INTERFACE:
                setToolCommunicationInterface((CommunicationInterfaceConfig) analogInputModeConfig);
                break;
            default:
                throw new IllegalArgumentException("Unknown tool input mode config:" + analogInputModeConfig);
        }
    }

    private void setAnalogToolModeConfig(AnalogInputDomainConfig analogInputDomainConfig) {
        // Switching to analog-domain mode writes the comm interface as disabled before the domains
        // are set, so the service never sees both active from this path.
        disableToolCommInfo();
        // Index 0 and index 1 are converted separately and passed in that order.
        toolIOService.setAnalogInputDomains(convertAnalogDomain(analogInputDomainConfig.getAnalogDomainForInput0()),
                                            convertAnalogDomain(analogInputDomainConfig.getAnalogDomainForInput1()));
    }

    private void disableToolCommInfo() {
        ToolCommInfo toolCommInfo = toolIOService.getToolCommInfo();
        ToolCommInfo disabledToolCommInfo = createDisabledToolCommInfo(toolCommInfo);
        setToolCommInfo(disabledToolCommInfo);
    }

    private ToolCommInfo createDisabledToolCommInfo(ToolCommInfo toolCommInfo) {
        // Only the enabled flag changes; baud rate, parity, stop bits and idle chars are copied
        // from the current value.
        return new ToolCommInfo(false,
                toolCommInfo.getBaudRate(),
                toolCommInfo.getParity(),
                toolCommInfo.getStopBits(),
                toolCommInfo.getRxIdleChars(),
                toolCommInfo.getTxIdleChars());
    }

    private void setToolCommunicationInterface(CommunicationInterfaceConfig communicationInterfaceConfig) {
        ToolCommInfo toolCommInfo = createToolCommInfo(communicationInterfaceConfig);
        setToolCommInfo(toolCommInfo);
    }

    /**
     * Both paths write comm info only through this protected method, so a subclass can intercept
     * every write here.
     */
    protected void setToolCommInfo(ToolCommInfo toolCommInfo) {
        toolIOService.setToolCommInfo(toolCommInfo);
    }

    private ToolCommInfo createToolCommInfo(CommunicationInterfaceConfig communicationInterfaceConfig) {
        BaudRate baudRate = convertBaudRate(communicationInterfaceConfig.getBaudRate());
        Parity parity = convertParity(communicationInterfaceConfig.getParity());
        StopBits stopBits = convertStopBits(communicationInterfaceConfig.getStopBits());

        // Both checks run before anything is written, so invalid idle chars leave the service
        // unchanged. The enum conversions above run first, so an unknown enum fails before
        // validation.
        assertValid(communicationInterfaceConfig.getRxIdleChars(), rxIdleCharsValidator);
        assertValid(communicationInterfaceConfig.getTxIdleChars(), txIdleCharsValidator);

        // The double is narrowed to float, e.g. 1.5 becomes 1.5f; values with more precision than
        // float holds are rounded.
        float rxIdleChars = (float) communicationInterfaceConfig.getRxIdleChars();
        float txIdleChars = (float) communicationInterfaceConfig.getTxIdleChars();

        return new ToolCommInfo(true, baudRate, parity, stopBits, rxIdleChars, txIdleChars);
    }

    private AnalogDomain convertAnalogDomain(AnalogInputDomainConfig.AnalogDomain analogDomain) {
        switch (analogDomain) {
            case CURRENT:
                return AnalogDomain.CURRENT;
            case VOLTAGE:
                return AnalogDomain.VOLTAGE;
            default:
                throw new IllegalArgumentException("Unknown analog domain: " + analogDomain);
        }
    }

    private BaudRate convertBaudRate(CommunicationInterfaceConfig.BaudRate baudRate) {
        switch (baudRate) {
            case BAUD_9600:
                return BaudRate.BAUD_9600;
            case BAUD_19200:
                return BaudRate.BAUD_19200;
            case BAUD_38400:
                return BaudRate.BAUD_38400;
            case BAUD_57600:
                return BaudRate.BAUD_57600;
            case BAUD_115200:
                return BaudRate.BAUD_115200;
            case BAUD_1M:
                // The names differ between the two enums here: BAUD_1M maps to BAUD_1000000, and
                // likewise for 2M and 5M.
                return BaudRate.BAUD_1000000;
            case BAUD_2M:
                return BaudRate.BAUD_2000000;
            case BAUD_5M:
                return BaudRate.BAUD_5000000;
            default:
                throw new IllegalArgumentException("Unknown baud rate: " + baudRate);
        }
    }

    private Parity convertParity(CommunicationInterfaceConfig.Parity parity) {
        switch (parity) {
            case NONE:
                return Parity.NONE;
            case ODD:
                return Parity.ODD;
            case EVEN:
                return Parity.EVEN;
            default:
                throw new IllegalArgumentException("Unknown parity: " + parity);
        }
    }

    private StopBits convertStopBits(CommunicationInterfaceConfig.StopBits stopBits) {
        switch (stopBits) {
            case ONE:
                return StopBits.ONE;
            case TWO:
                return StopBits.TWO;
            default:
                throw new IllegalArgumentException("Unknown stop bits: " + stopBits);
        }
    }

    private void assertValid(double value, ValidationStrategy validator) {
        // The validator sees Java's double text, e.g. 2 becomes "2.0" and 1.5 becomes "1.5", so it
        // must accept that format.
        String valueStr = String.valueOf(value);
        if (!validator.isValid(valueStr)) {
            // The exception message is the validator's own error text for the rejected string.
            throw new IllegalArgumentException(validator.getErrorMessage(valueStr));
        }
    }
}
