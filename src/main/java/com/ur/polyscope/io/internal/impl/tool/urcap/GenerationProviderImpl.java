/*
 * Holds a GenerationService.Generation set at construction, and get returns that same value.
 */
package com.ur.polyscope.io.internal.impl.tool.urcap;

import com.ur.polyscope.io.internal.impl.tool.GenerationProvider;
import com.ur.polyscope.platform.api.GenerationService;

public class GenerationProviderImpl implements GenerationProvider {

    private GenerationService.Generation generation;

    public GenerationProviderImpl(GenerationService.Generation generation) {
        this.generation = generation;
    }
    @Override
    public GenerationService.Generation get() {
        // No null check is made, so a null passed to the constructor is returned unchanged.
        return generation;
    }
}
