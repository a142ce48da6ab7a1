/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;

/**
 * Where a component's MATLAB code comes from.
 */
public abstract class MWCtfSource
{
    /**
     * Returns the folder that the MATLAB code runs from, extracting it to location if need be.
     */
    public abstract File getCodeFolder(MWCtfExtractLocation location) throws IOException;
}
