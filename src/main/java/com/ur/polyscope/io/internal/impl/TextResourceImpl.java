/*
 * Supplies localized UI text for I/O interface control, analog inputs, tool communication and tool
 * output settings, read from a UTF-8 resource bundle for one locale. Plain getters each read one
 * fixed key. Parameterized getters fetch a pattern and replace named {name:type} placeholders with
 * the arguments. Any lookup or formatting exception is swallowed, and the method returns "!key!"
 * so that missing text is visible on screen rather than crashing the UI. Two bundles are loaded at
 * construction, the requested locale and the root. getDefaultLocale wraps the root bundle in a new
 * instance.
 */
package com.ur.polyscope.io.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl
	implements TextResource
{
	/**
	 * Reads the provider's locale once and delegates; later changes in the provider do not reach
	 * an existing instance.
	 */
	@Inject
	public TextResourceImpl (final LocaleProvider localeProvider)
	{
		this(localeProvider.getLocale());
	}

	/**
	 * Field initializers, including fileName, run before this body, so the bundle name is ready
	 * here. If no bundle can be found, getBundle throws MissingResourceException out of the
	 * constructor.
	 */
	public TextResourceImpl (final Locale locale)
	{
		this.defaultResource = ResourceBundle.getBundle(this.fileName, Locale.ROOT, new UTF8Control());
		this.resource = ResourceBundle.getBundle(this.fileName, locale, new UTF8Control());
	}

	@Override
	public String ioInterfaceControl()
	{
		// Pattern for every fixed-key getter: a missing key raises MissingResourceException, which
		// is caught, and the literal "!IO_INTERFACE_CONTROL!" is returned as a marker.
		try
		{
			return this.resource.getString("IO_INTERFACE_CONTROL");
		}
		catch (final Exception e)
		{
			return "!IO_INTERFACE_CONTROL!";
		}
	}

	@Override
	public String ioInterfaceControlDetails()
	{
		try
		{
			return this.resource.getString("IO_INTERFACE_CONTROL_DETAILS");
		}
		catch (final Exception e)
		{
			return "!IO_INTERFACE_CONTROL_DETAILS!";
		}
	}

	@Override
	public String ioInterfaceControlWarning()
	{
		try
		{
			return this.resource.getString("IO_INTERFACE_CONTROL_WARNING");
		}
		catch (final Exception e)
		{
			return "!IO_INTERFACE_CONTROL_WARNING!";
		}
	}

	@Override
	public String controlledBy()
	{
		try
		{
			return this.resource.getString("CONTROLLED_BY");
		}
		catch (final Exception e)
		{
			return "!CONTROLLED_BY!";
		}
	}

	@Override
	public String USER()
	{
		try
		{
			return this.resource.getString("USER");
		}
		catch (final Exception e)
		{
			return "!USER!";
		}
	}

	@Override
	public String domain (
		Enum<AnalogDomain> analogDomain)
	{
		try
		{
			String result = this.resource.getString("domain");
			// The AnalogDomain constant's name() is itself a bundle key, so CURRENT or VOLTAGE is
			// translated through the same entries the CURRENT() and VOLTAGE() getters read. That
			// translation replaces the placeholder. A null argument or a missing entry makes the
			// whole call return "!domain!".
			result = result.replaceAll("\\{analogDomain\\:Enum<com.ur.polyscope.io.AnalogDomain>\\}", this.resource.getString(analogDomain.name()));
			return result;
		}
		catch (final Exception e)
		{
			return "!domain!";
		}
	}

	@Override
	public String CURRENT()
	{
		try
		{
			return this.resource.getString("CURRENT");
		}
		catch (final Exception e)
		{
			return "!CURRENT!";
		}
	}

	@Override
	public String VOLTAGE()
	{
		try
		{
			return this.resource.getString("VOLTAGE");
		}
		catch (final Exception e)
		{
			return "!VOLTAGE!";
		}
	}

	@Override
	public String toolComm()
	{
		try
		{
			return this.resource.getString("toolComm");
		}
		catch (final Exception e)
		{
			return "!toolComm!";
		}
	}

	@Override
	public String analogInputs()
	{
		try
		{
			return this.resource.getString("analogInputs");
		}
		catch (final Exception e)
		{
			return "!analogInputs!";
		}
	}

	@Override
	public String enableToolCommunication()
	{
		try
		{
			return this.resource.getString("enableToolCommunication");
		}
		catch (final Exception e)
		{
			return "!enableToolCommunication!";
		}
	}

	@Override
	public String toolCommInstallDetail()
	{
		try
		{
			return this.resource.getString("toolCommInstallDetail");
		}
		catch (final Exception e)
		{
			return "!toolCommInstallDetail!";
		}
	}

	@Override
	public String toolCommInstallWarning()
	{
		try
		{
			return this.resource.getString("toolCommInstallWarning");
		}
		catch (final Exception e)
		{
			return "!toolCommInstallWarning!";
		}
	}

	@Override
	public String parity()
	{
		try
		{
			return this.resource.getString("parity");
		}
		catch (final Exception e)
		{
			return "!parity!";
		}
	}

	@Override
	public String stopBits()
	{
		try
		{
			return this.resource.getString("stopBits");
		}
		catch (final Exception e)
		{
			return "!stopBits!";
		}
	}

	@Override
	public String baudRate()
	{
		try
		{
			return this.resource.getString("baudRate");
		}
		catch (final Exception e)
		{
			return "!baudRate!";
		}
	}

	@Override
	public String rxIdleChars()
	{
		try
		{
			return this.resource.getString("rxIdleChars");
		}
		catch (final Exception e)
		{
			return "!rxIdleChars!";
		}
	}

	@Override
	public String txIdleChars()
	{
		try
		{
			return this.resource.getString("txIdleChars");
		}
		catch (final Exception e)
		{
			return "!txIdleChars!";
		}
	}

	@Override
	public String toolMode()
	{
		try
		{
			return this.resource.getString("toolMode");
		}
		catch (final Exception e)
		{
			return "!toolMode!";
		}
	}

	@Override
	public String toolModeInstallDetails()
	{
		try
		{
			return this.resource.getString("toolModeInstallDetails");
		}
		catch (final Exception e)
		{
			return "!toolModeInstallDetails!";
		}
	}

	@Override
	public String toolModeInstallWarning()
	{
		try
		{
			return this.resource.getString("toolModeInstallWarning");
		}
		catch (final Exception e)
		{
			return "!toolModeInstallWarning!";
		}
	}

	@Override
	public String toolOutputMode (
		int pin)
	{
		try
		{
			String result = this.resource.getString("toolOutputMode");
			// Example: pin 1 turns every "{pin:int}" in the pattern into "1". Negative values keep
			// their minus sign, since Integer.toString is used.
			result = result.replaceAll("\\{pin\\:int\\}", Integer.toString(pin));
			return result;
		}
		catch (final Exception e)
		{
			return "!toolOutputMode!";
		}
	}

	@Override
	public String outputMode()
	{
		try
		{
			return this.resource.getString("outputMode");
		}
		catch (final Exception e)
		{
			return "!outputMode!";
		}
	}

	@Override
	public String powerMode()
	{
		try
		{
			return this.resource.getString("powerMode");
		}
		catch (final Exception e)
		{
			return "!powerMode!";
		}
	}

	@Override
	public String toolIOTab()
	{
		try
		{
			return this.resource.getString("toolIOTab");
		}
		catch (final Exception e)
		{
			return "!toolIOTab!";
		}
	}

	@Override
	public String toolOutputVoltage()
	{
		try
		{
			return this.resource.getString("toolOutputVoltage");
		}
		catch (final Exception e)
		{
			return "!toolOutputVoltage!";
		}
	}

	@Override
	public String valueOutOfRange (
		double minimum,
		String units,
		double maximum)
	{
		try
		{
			String result = this.resource.getString("valueOutOfRange");
			// Placeholders are replaced one after another in the same string. For minimum 0.0,
			// units "mA" and maximum 20.0, the pattern receives "0.0", "mA" and "20.0";
			// Double.toString always prints at least one decimal digit.
			result = result.replaceAll("\\{minimum\\:double\\}", Double.toString(minimum));
			// String.valueOf turns a null units argument into the text "null" rather than
			// throwing, so the message is still produced.
			result = result.replaceAll("\\{units\\}", String.valueOf(units));
			result = result.replaceAll("\\{maximum\\:double\\}", Double.toString(maximum));
			return result;
		}
		catch (final Exception e)
		{
			return "!valueOutOfRange!";
		}
	}

	@Override
	@Deprecated
	public String get (
		final String key)
	{
		try
		{
			// The key comes from the caller. A null key throws NullPointerException, which is
			// caught, and "!null!" is returned.
			return this.resource.getString(key);
		}
		catch (final Exception e)
		{
			return "!" + key + "!";
		}
	}

	@Override
	public boolean contains (
		final String key)
	{
		// Checks this bundle and its parents. Unlike the getters, nothing is caught here, so a
		// null key propagates an exception.
		return this.resource.containsKey(key);
	}

	@Override
	public Iterable<String> getKeys ()
	{
		// Keys from parent bundles are included; the wrapper lets the enumeration be used as an
		// Iterable.
		return new IterableEnumerationWrapper(this.resource.getKeys());
	}

	public TextResource getDefaultLocale ()
	{
		// The returned instance resolves every string from the root-locale bundle only, and its
		// own getDefaultLocale returns the same view again.
		return new TextResourceImpl(this.defaultResource);
	}

	/**
	 * Reached only from getDefaultLocale. Both fields refer to one bundle, so the active and
	 * default lookups coincide.
	 */
	private TextResourceImpl (
		final ResourceBundle defaultResource)
	{
		this.defaultResource = defaultResource;
		this.resource = defaultResource;
	}

	// Bundle base name relative to the resources directory
	private final String fileName = "/home/docker/polyscope-io-impl/src/main/resources/i18n/properties/text"
		.substring("/home/docker/polyscope-io-impl/src/main/resources/i18n/properties/text"
		.lastIndexOf("resources/") + 10);
	/**
	 * Locale-specific bundle read by all getters, contains and getKeys. The base name above works
	 * out to "i18n/properties/text", because lastIndexOf finds "resources/" and adding its ten
	 * characters skips past it.
	 */
	private ResourceBundle resource;
	/**
	 * Root-locale bundle, kept only to build the getDefaultLocale view.
	 */
	private ResourceBundle defaultResource;
}
