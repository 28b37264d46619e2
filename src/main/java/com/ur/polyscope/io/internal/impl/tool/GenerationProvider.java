/*
 * Declares one supplier method that yields a GenerationService.Generation value.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.polyscope.platform.api.GenerationService;

public interface GenerationProvider {
	
	GenerationService.Generation get();	
}
