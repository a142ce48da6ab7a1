package FeatureExtractor;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* The <code>featureclass</code> class provides a Java interface to MATLAB
* functions written in the MATLAB programming language.
* Such functions are partitioned into classes.
* The <code>featureclass</code> class
* provides a no-argument constructor for instantiating the MATLAB class.
* 
*/
public class featureclass extends MWComponentInstance<featureclass>
{
    /**
     * Keep track of all the live instances of this class so that they can
     * all be freed before unloading the associated native library
     */ 
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
           
    /**
     * Function signature for MATLAB function FeatureExtractor
     */
    private static final MWFunctionSignature sFeatureExtractorSignature = 
        new MWFunctionSignature(
            8, 
            false, 
            "FeatureExtractor",
            3,
            false);
    
    /**
     * Creates a new instance of the MATLAB class featureclass.
     * 
     * @param fMCR The MCR to be used.
     * @throws MWException
     */
    private featureclass(MWMCR fMCR) throws MWException
    {
        // The instance is only registered once the MCR-backed superclass has been built; if that
        // throws, nothing is added to the set.
        super(fMCR);
        // The instance set is a plain HashSet shared by all threads, so every access locks on the
        // class object.
        synchronized(featureclass.class) {
            sInstances.add(this);
        }
    }

    /**
     * Creates a new instance of the MATLAB class featureclass.
     * 
     * @throws MWException
     */
    public featureclass() throws MWException
    {
        // Uses the factory's default options.
        this(FeatureExtractorMCRFactory.newInstance());
    }

    /**
     * Builds component options that extract to and load the CTF from the given path.
     * 
     * @param pathToComponentOptions
     * path to component options
     * @return the component options for the path
     */
    private static MWComponentOptions getPathToComponentOptions(String pathToComponentOptions)
    {
        // The same path serves both as the extraction location and as the directory the CTF is
        // read from.
        return new MWComponentOptions(
            new MWCtfExtractLocation(
                pathToComponentOptions),
            new MWCtfDirectorySource(
                pathToComponentOptions));
    }

    /**
     * Creates a new instance of the MATLAB class featureclass.
     * 
     * @param pathToComponentOptions
     * path to component options
     * @throws MWException
     */
    public featureclass(String pathToComponentOptions) throws MWException
    {
        // The options are built from the path on every call, so each instance gets its own MCR.
        this(FeatureExtractorMCRFactory.newInstance(
            getPathToComponentOptions(pathToComponentOptions)));
    }

    /**
     * Creates a new instance of the MATLAB class featureclass.
     * 
     * @param fMCO The MWComponentOptions to be used.
     * @throws MWException
     */
    public featureclass(MWComponentOptions fMCO) throws MWException
    {
        this(FeatureExtractorMCRFactory.newInstance(fMCO));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        try {
            // The finally block removes the instance from the set even when releasing native
            // resources throws.
            super.dispose();
        } finally {
            synchronized(featureclass.class) {
                sInstances.remove(this);
            }
        }
    }
  
    public static void main (String[] args)
    {
        try {
            MWMCR fMCR= FeatureExtractorMCRFactory.newInstance();
            // The command-line arguments are passed straight to the MATLAB function as its inputs.
            fMCR.runMain( sFeatureExtractorSignature, args);
            fMCR.dispose();
        } catch (Throwable t) {
            // Every failure, including an Error, is printed here rather than propagated, so main
            // never throws.
            t.printStackTrace();
        }
    }
  
    /**
     * Frees all instances of featureclass
     */
    public static void disposeAllInstances()
    {
        // The class lock is held for the whole pass, so other threads cannot add or remove
        // instances while it runs.
        synchronized(featureclass.class) {
            // Each dispose() removes its instance from the set, so the loop runs over a copy.
            for (Disposable i : new HashSet<Disposable>(sInstances)) {
                i.dispose();
            }
            // The set is emptied afterwards, so a later call does not dispose the same instances
            // again.
            sInstances.clear();
        }
    }
    
    /**
     * Provides the interface for calling the <code>FeatureExtractor</code> 
     * MATLAB function where the lhs arguments are a List of MATLAB 
     * arguments.
     * 
     * <p> M-Documentation as follows:
     * 
     * <pre>
     * FEATURECLASS.FEATUREEXTRACTOR(I how) 
     * 					
     * 					[featuresX] = FrameSelect2(ROI,ImagePort,Table)
     * 
     * ROI = specify image roi  for features  
     * ImagePort : images Port
     * how : 0 : divide images,  1:full images, 2: selected two images for features 
     *
     * Output
     * featuers and all features vectors are the concatenated version
     * </pre>
     * @param lhs     A List that receives the outputs of the MATLAB function.
     * @param rhs     A List containing the arguments to be passed to the MATLAB 
     *                function, null if none.
     * @throws MWException An error has occurred during the function call.
     */
    public void FeatureExtractor(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sFeatureExtractorSignature);
    }

    /**
     * Provides the interface for calling the <code>FeatureExtractor</code> 
     * MATLAB function where the lhs arguments are an array of MATLAB 
     * arguments.
     * 
     * <p> M-Documentation as follows:
     * 
     * <pre>
     * FEATURECLASS.FEATUREEXTRACTOR(I how) 
     * 					
     * 					[featuresX] = FrameSelect2(ROI,ImagePort,Table)
     * 
     * ROI = specify image roi  for features  
     * ImagePort : images Port
     * how : 0 : divide images,  1:full images, 2: selected two images for features 
     *
     * Output
     * featuers and all features vectors are the concatenated version
     * </pre>
     * @param lhs     An array that receives the outputs of the MATLAB function.
     * @param rhs     An array containing the arguments to be passed to the MATLAB 
     *                function, null if none.
     * @throws MWException An error has occurred during the function call.
     */
    public void FeatureExtractor(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList gives list views backed by the arrays, so outputs stored into the
        // left-hand list end up in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sFeatureExtractorSignature);
    }
    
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
     * 					[featuresX] = FrameSelect2(ROI,ImagePort,Table)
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
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] FeatureExtractor(int nargout, Object... rhs) throws MWException
    {
        // The output array's length is nargout. For example, nargout 2 gives a two-element array,
        // while a negative value throws NegativeArraySizeException before any call is made.
        Object[] lhs = new Object[nargout];
        // The list is a view over lhs, so the outputs filled in by invoke are the ones returned
        // below.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sFeatureExtractorSignature), 
                    sFeatureExtractorSignature);
        return lhs;
    }

}
