/*
 * Base for ConversionStrategy implementations of tool I/O types. It keeps the supported class
 * given by the subclass and supplies fixed defaults, leaving marshalling itself to subclasses.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;

import java.util.Collections;
import java.util.Map;

/**
 * Base supertype for tool I/O {@link ConversionStrategy}s.
 * 
 * @param <T>
 *            the type marshalled/unmarshalled.
 */
public abstract class ToolIOConversionStrategyTemplate<T> implements ConversionStrategy<T> {

	private final Class<T> supportedType;

	public ToolIOConversionStrategyTemplate(Class<T> supportedType) {
		this.supportedType = supportedType;
	}

	@Override
	public Class<T> getSupportedType() {
		return supportedType;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// Accepts any reader without inspecting its contents.
		return true;
	}

	@Override
	public Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling) {
		// No aliases: empty immutable maps are returned whether forMarshalling is true or false,
		// here and in getTypeAliases.
		return Collections.emptyMap();
	}

	@Override
	public Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling) {
		return Collections.emptyMap();
	}
}
