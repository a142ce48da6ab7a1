/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * MATLAB code kept as .m files in a folder; it runs from there.
 */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final File fFolder;

    public MWCtfDirectorySource(String path)
    {
        fFolder = new File(path);
    }

    @Override
    public File getCodeFolder(MWCtfExtractLocation location)
    {
        return fFolder;
    }
}
