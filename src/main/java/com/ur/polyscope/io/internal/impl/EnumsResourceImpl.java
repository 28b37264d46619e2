/*
 * Provides localized display strings for tool-communication settings (baud rate, parity, stop
 * bits) and for their enum values, read from a UTF-8 resource bundle chosen by locale. Each text
 * method looks up one fixed key in the locale bundle. If the key is missing or any other exception
 * occurs, it returns the key wrapped in exclamation marks instead of throwing. The three
 * enum-formatting methods first fetch a pattern, then substitute the localized name of the given
 * constant. A second, root-locale bundle is kept so getDefaultLocale can hand out an unlocalized
 * view.
 */
package com.ur.polyscope.io.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class EnumsResourceImpl
	implements EnumsResource
{
	/**
	 * The locale is read from the provider only once, here; the bundles loaded from it stay fixed
	 * for this instance's lifetime.
	 */
	@Inject
	public EnumsResourceImpl (final LocaleProvider localeProvider)
	{
		this(localeProvider.getLocale());
	}

	/**
	 * fileName is already set when this body runs, because field initializers execute before the
	 * constructor body. getBundle throws MissingResourceException if no bundle exists at all, and
	 * nothing here catches it, so construction fails in that case.
	 */
	public EnumsResourceImpl (final Locale locale)
	{
		this.defaultResource = ResourceBundle.getBundle(this.fileName, Locale.ROOT, new UTF8Control());
		this.resource = ResourceBundle.getBundle(this.fileName, locale, new UTF8Control());
	}

	@Override
	public String toolcommBaudrate()
	{
		// Every single-key getter follows this shape: a missing key raises
		// MissingResourceException, which is caught, and the caller gets "!key!" as a visible
		// marker instead of text.
		try
		{
			return this.resource.getString("toolcomm.BaudRate");
		}
		catch (final Exception e)
		{
			return "!toolcomm.BaudRate!";
		}
	}

	@Override
	public String toolcommParity()
	{
		try
		{
			return this.resource.getString("toolcomm.Parity");
		}
		catch (final Exception e)
		{
			return "!toolcomm.Parity!";
		}
	}

	@Override
	public String toolcommStopbits()
	{
		try
		{
			return this.resource.getString("toolcomm.StopBits");
		}
		catch (final Exception e)
		{
			return "!toolcomm.StopBits!";
		}
	}

	@Override
	public String stopBits (
		Enum<StopBits> stopBit)
	{
		try
		{
			String result = this.resource.getString("stopBits");
			// The placeholder is matched as a regex, hence the escaped braces and colon. It is
			// replaced by the bundle value whose key is the constant's name(); for StopBits.ONE
			// that is the value under "ONE". A null stopBit or a missing key throws inside the
			// try, so the method yields "!stopBits!".
			result = result.replaceAll("\\{stopBit\\:Enum<com.ur.view.constants.toolcomm.StopBits>\\}", this.resource.getString(stopBit.name()));
			return result;
		}
		catch (final Exception e)
		{
			return "!stopBits!";
		}
	}

	@Override
	public String ONE()
	{
		try
		{
			return this.resource.getString("ONE");
		}
		catch (final Exception e)
		{
			return "!ONE!";
		}
	}

	@Override
	public String TWO()
	{
		try
		{
			return this.resource.getString("TWO");
		}
		catch (final Exception e)
		{
			return "!TWO!";
		}
	}

	@Override
	public String parities (
		Enum<Parity> parity)
	{
		try
		{
			String result = this.resource.getString("parities");
			// Same scheme as stopBits: the Parity constant's name() is used as a key, so NONE, ODD
			// and EVEN resolve through the same entries their own getters read.
			result = result.replaceAll("\\{parity\\:Enum<com.ur.view.constants.toolcomm.Parity>\\}", this.resource.getString(parity.name()));
			return result;
		}
		catch (final Exception e)
		{
			return "!parities!";
		}
	}

	@Override
	public String NONE()
	{
		try
		{
			return this.resource.getString("NONE");
		}
		catch (final Exception e)
		{
			return "!NONE!";
		}
	}

	@Override
	public String ODD()
	{
		try
		{
			return this.resource.getString("ODD");
		}
		catch (final Exception e)
		{
			return "!ODD!";
		}
	}

	@Override
	public String EVEN()
	{
		try
		{
			return this.resource.getString("EVEN");
		}
		catch (final Exception e)
		{
			return "!EVEN!";
		}
	}

	@Override
	public String baudRates (
		Enum<BaudRate> baudRate)
	{
		try
		{
			String result = this.resource.getString("baudRates");
			// The BaudRate constant's name() becomes the lookup key; any failure, including a null
			// argument, collapses to "!baudRates!".
			result = result.replaceAll("\\{baudRate\\:Enum<com.ur.view.constants.toolcomm.BaudRate>\\}", this.resource.getString(baudRate.name()));
			return result;
		}
		catch (final Exception e)
		{
			return "!baudRates!";
		}
	}

	@Override
	public String baudUnknown()
	{
		try
		{
			return this.resource.getString("BAUD_UNKNOWN");
		}
		catch (final Exception e)
		{
			return "!BAUD_UNKNOWN!";
		}
	}

	@Override
	public String baud9600()
	{
		try
		{
			return this.resource.getString("BAUD_9600");
		}
		catch (final Exception e)
		{
			return "!BAUD_9600!";
		}
	}

	@Override
	public String baud19200()
	{
		try
		{
			return this.resource.getString("BAUD_19200");
		}
		catch (final Exception e)
		{
			return "!BAUD_19200!";
		}
	}

	@Override
	public String baud38400()
	{
		try
		{
			return this.resource.getString("BAUD_38400");
		}
		catch (final Exception e)
		{
			return "!BAUD_38400!";
		}
	}

	@Override
	public String baud57600()
	{
		try
		{
			return this.resource.getString("BAUD_57600");
		}
		catch (final Exception e)
		{
			return "!BAUD_57600!";
		}
	}

	@Override
	public String baud115200()
	{
		try
		{
			return this.resource.getString("BAUD_115200");
		}
		catch (final Exception e)
		{
			return "!BAUD_115200!";
		}
	}

	@Override
	public String baud1000000()
	{
		try
		{
			return this.resource.getString("BAUD_1000000");
		}
		catch (final Exception e)
		{
			return "!BAUD_1000000!";
		}
	}

	@Override
	public String baud2000000()
	{
		try
		{
			return this.resource.getString("BAUD_2000000");
		}
		catch (final Exception e)
		{
			return "!BAUD_2000000!";
		}
	}

	@Override
	public String baud5000000()
	{
		try
		{
			return this.resource.getString("BAUD_5000000");
		}
		catch (final Exception e)
		{
			return "!BAUD_5000000!";
		}
	}

	@Override
	public String devTooldigitaloutputmode()
	{
		try
		{
			return this.resource.getString("dev.ToolDigitalOutputMode");
		}
		catch (final Exception e)
		{
			return "!dev.ToolDigitalOutputMode!";
		}
	}

	@Override
	@Deprecated
	public String get (
		final String key)
	{
		try
		{
			// Unlike the typed getters, the key is caller-supplied. A null key throws
			// NullPointerException, which is caught and gives "!null!".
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
		// containsKey also searches parent bundles. A null key is not caught here, so it
		// propagates as an exception.
		return this.resource.containsKey(key);
	}

	@Override
	public Iterable<String> getKeys ()
	{
		// getKeys enumerates this bundle's keys together with those of its parents, adapted so it
		// can be used in a for-each loop.
		return new IterableEnumerationWrapper(this.resource.getKeys());
	}

	/**
	 * Returns a new wrapper whose lookups all go to the root-locale bundle; calling it again on
	 * that wrapper gives another root-only view.
	 */
	public EnumsResource getDefaultLocale ()
	{
		return new EnumsResourceImpl(this.defaultResource);
	}

	/**
	 * Both fields point at the same bundle, so the caller's bundle serves as both the active and
	 * the default resource.
	 */
	private EnumsResourceImpl (
		final ResourceBundle defaultResource)
	{
		this.defaultResource = defaultResource;
		this.resource = defaultResource;
	}

	// Bundle base name relative to the resources directory
	private final String fileName = "/home/docker/polyscope-io-impl/src/main/resources/i18n/enums/ur_gui_enums"
		.substring("/home/docker/polyscope-io-impl/src/main/resources/i18n/enums/ur_gui_enums"
		.lastIndexOf("resources/") + 10);
	/**
	 * Bundle for the requested locale; all getters, contains and getKeys read from it.
	 */
	private ResourceBundle resource;
	/**
	 * Root-locale bundle, used only by getDefaultLocale.
	 */
	private ResourceBundle defaultResource;
}
