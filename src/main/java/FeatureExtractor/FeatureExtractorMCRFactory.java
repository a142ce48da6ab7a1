package FeatureExtractor;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Implements classes needed for instantiation of a MATLAB class via a no-argument
 * constructor. The returned instance uses the MCR from the CTF archive specified at
 * compile-time.
 */
public class FeatureExtractorMCRFactory
{
    /**
     * Component's uuid
     */
    private static final String sComponentId = "FeatureExtra_FBB3969FC748B26B891FC9C933F1CC9F";

    /**
     * Component name
     */
    private static final String sComponentName = "FeatureExtractor";

    /**
     * Component's default options
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            new Object[] { 
                MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(FeatureExtractorMCRFactory.class)
            }
        );
    
    /**
     * Only the static newInstance methods hand out MCR instances, so this class never needs to be
     * constructed.
     */
    private FeatureExtractorMCRFactory()
    {
        // Never called.
    }
    
    

    /**
     * Returns an instance of a class created by the MATLAB Compiler using the
     * provided component options. This MCR instance can be used to create an
     * instance of a MATLAB class that uses the MCR specified upon creation.
     *
     * @param options Component options for the MCR (including paths)
     * @return an MCR instance of the named component and its associated state
     * @throws MWException if an error occurs during initialization of the MCR
     */
    public static MWMCR newInstance(MWComponentOptions options) throws MWException
    {
        // A caller's options may carry no CTF source; the default one, which loads through this
        // class's class loader, is then used instead.
        if (null == options.getCtfSource()) {
            // The source is set on a new options object built from the caller's, rather than on
            // the caller's own instance.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id are fixed constants, so every MCR from this factory is tied to
        // this component.
        return MWMCR.newInstance(
            options,  FeatureExtractorMCRFactory.class, sComponentName, sComponentId,
            new int[]{ 9,2,0 });
    }
    
    /**
     * Returns an instance of a class created by the MATLAB Compiler using the
     * default component options. This MCR instance can be used to create an
     * instance of a MATLAB class that uses the MCR specified upon creation.
     *
     * @return an MCR instance of the named component and its associated state
     * @throws MWException if an error occurs during initialization of the MCR
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already have a CTF source, so the null-source branch is never taken
        // from here.
        return newInstance(sDefaultComponentOptions);
    }
}
