// Stand-in for the host program's conversion strategy of an installation component.
package com.ur.polyscope.installation;

import com.ur.polyscope.persistence.ConversionStrategy;

public interface InstallationComponentConversionStrategy<T> extends ConversionStrategy<T> {
}
