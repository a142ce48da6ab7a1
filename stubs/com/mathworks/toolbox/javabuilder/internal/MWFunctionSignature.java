/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * Describes a MATLAB function of a component; the stand-in needs only its name.
 */
public class MWFunctionSignature
{
    public final String name;

    public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin,
        boolean varargin)
    {
        this.name = name;
    }
}
