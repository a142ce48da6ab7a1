/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds resources to be freed.
 */
public interface Disposable
{
    void dispose();
}
