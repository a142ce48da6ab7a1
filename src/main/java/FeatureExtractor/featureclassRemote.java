package FeatureExtractor;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
* The <code>featureclassRemote</code> class provides a Java RMI interface to MATLAB
* functions written in the MATLAB programming language.
* Such functions are partitioned into classes.
* The <code>featureclassRemote</code> class
* provides the following interfaces for calling the MATLAB
* functions of this class:
* <ul>
* <li>poolable - used by the pooled interface to determine results of a function call
* <li>standard - used by the pooled interface to run a function that has no return arugments
* <li>whenever applicable, a fevalable interface for each MATLAB function
* </ul>
*/
public interface featureclassRemote extends Poolable
{

    /**
     * @throws RemoteException
     */
    public void dispose() throws RemoteException;
    
    /**
     * Provides the standard interface for calling the <code>FeatureExtractor</code>
     * MATLAB function with 3 input arguments.
     *
     * Input arguments to standard interface are :
     *
     * <p> M-Documentation as follows:
     *
     * <pre>
     * FEATURECLASS.FEATUREEXTRACTOR(I how)
     *
     * [featuresX] = FrameSelect2(ROI,ImagePort,Table)
     *
     * ROI = specify image roi  for features
     * ImagePort : images Port
     * how : 0 : divide images,  1:full images, 2: selected two images for features
     *
     * Output
     * featuers and all features vectors are the concatenated version
     * </pre>
     * @param nargout Number of outputs the function is expected to return
     * @param rhs The inputs to the MATLAB function
     * @return Array of length nargout containing the function outputs
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] FeatureExtractor(int nargout, Object... rhs) throws RemoteException;
}
