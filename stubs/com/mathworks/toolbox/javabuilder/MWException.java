/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the MATLAB code or by the runtime.
 */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
