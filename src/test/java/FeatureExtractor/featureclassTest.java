/*
 * Drives the FeatureExtractor component through featureclass in each of its call forms: a count of
 * outputs followed by inputs, caller-supplied output and input arrays, a code folder, component
 * options, the command-line main, and an RMI proxy. Each test builds small images whose features
 * can be worked out by hand and compares them with the returned 1-by-N rows. Output 0 holds every
 * feature, interleaved by image, and outputs 1 to 7 hold one feature each.
 */
package FeatureExtractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Calls the component through featureclass, as a user does.
 */
public class featureclassTest
{
    /**
     * Gives each test fresh folders, which are removed once the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final double[][] A = { { 1, 2 }, { 3, 4 } };

    private static final double[][] B = { { 5, 5 }, { 5, 5 } };

    /**
     * The features of A and B as full images: mean, std, min, max, median, energy, entropy
     */
    private static final double[] FEATURES =
        { 2.5, 5, Math.sqrt(5.0 / 3), 0, 1, 5, 4, 5, 2.5, 5, 7.5, 25, 2, 0 };

    /**
     * Each output is a 1-by-N double[][], so its first row holds all of its values.
     */
    private static double[] row(Object output)
    {
        return ((double[][]) output)[0];
    }

    @Test
    public void standardFormGivesEachFeatureVector() throws MWException
    {
        Object[] out = new featureclass().FeatureExtractor(8, null, new Object[] { A, B }, 1);
        // For A = [1 2; 3 4] the sample std is sqrt(5/3), energy is the mean square 30/4 = 7.5,
        // and entropy is log2(4) = 2 for four distinct values; constant B gives std 0, energy 25
        // and entropy 0.
        assertArrayEquals(FEATURES, row(out[0]), 1e-12);
        for (int f = 0; f < 7; f++) {
            // Feature f of image 0 sits at 2f and of image 1 at 2f + 1; for example, f = 3 (max)
            // gives 4 and 5.
            assertArrayEquals(new double[] { FEATURES[2 * f], FEATURES[2 * f + 1] },
                row(out[f + 1]), 1e-12);
        }
    }

    @Test
    public void howAndRoiChooseTheRegions() throws MWException
    {
        featureclass component = new featureclass();
        // Column-major values 1 to 16, so the top-left quarter holds 1, 2, 5 and 6, whose mean is
        // 3.5.
        double[][] image = { { 1, 5, 9, 13 }, { 2, 6, 10, 14 }, { 3, 7, 11, 15 }, { 4, 8, 12, 16 } };
        // how 0: the quarters top-left, bottom-left, top-right, bottom-right
        assertArrayEquals(new double[] { 3.5, 5.5, 11.5, 13.5 },
            row(component.FeatureExtractor(2, null, image, 0)[1]), 1e-12);
        // how 2: the first two images only
        assertArrayEquals(new double[] { 2.5, 5 },
            row(component.FeatureExtractor(2, null, new Object[] { A, B, image }, 2)[1]), 1e-12);
        // ROI [x y width height] as text: rows 1 to 3, columns 2 to 3
        assertArrayEquals(new double[] { 8 },
            row(component.FeatureExtractor(2, "[2 1 2 3]", image, "1")[1]), 1e-12);
    }

    @Test
    public void badHowIsAnError() throws MWException
    {
        try {
            // Requesting 8 outputs with how 5 must fail before any output is set.
            new featureclass().FeatureExtractor(8, null, A, 5);
            fail();
        } catch (MWException e) {
            assertTrue(e.getMessage().startsWith("error: how must be 0, 1 or 2, not 5\n"));
        }
    }

    @Test
    public void arrayFormFillsTheCallersLhs() throws MWException
    {
        Object[] lhs = new Object[8];
        // The length of lhs, 8, sets the number of outputs; the inputs are the ROI, the images and
        // how.
        new featureclass().FeatureExtractor(lhs, new Object[] { null, new Object[] { A, B }, 1 });
        assertArrayEquals(FEATURES, row(lhs[0]), 1e-12);
    }

    @Test
    public void pathInstanceRunsTheFunctionInThatFolder() throws Exception
    {
        File dir = folder.newFolder();
        Files.writeString(new File(dir, "FeatureExtractor.m").toPath(),
            "function varargout = FeatureExtractor(varargin)\nvarargout = num2cell(1:nargout);\n");
        Object[] out = new featureclass(dir.getPath()).FeatureExtractor(8, null, A, 1);
        assertArrayEquals(new double[] { 8 }, row(out[7]), 0);
    }

    @Test
    public void optionsWithOnlyAnExtractLocationExtractTheComponent() throws Exception
    {
        File dir = folder.newFolder();
        featureclass component =
            new featureclass(new MWComponentOptions(new MWCtfExtractLocation(dir.getPath())));
        // The constructor copies the code into dir before any call is made.
        assertTrue(new File(dir, "FeatureExtractor.m").isFile());
        assertArrayEquals(FEATURES, row(component.FeatureExtractor(1, null, new Object[] { A, B }, 1)[0]), 1e-12);
    }

    @Test
    public void mainPrintsTheFeaturesOfAFolder() throws Exception
    {
        File dir = folder.newFolder();
        for (int value = 1; value <= 2; value++) {
            BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
            for (int p = 0; p < 4; p++) {
                // Sets R, G and B each to value, so image 1 is all 1s and image 2 is all 2s in
                // grey.
                image.setRGB(p % 2, p / 2, value * 0x010101);
            }
            ImageIO.write(image, "png", new File(dir, "image" + value + ".png"));
        }
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main prints to System.out, so it is captured here and restored in the finally block.
        System.setOut(new PrintStream(printed, true));
        try {
            // Every argument is text, as on a command line: an empty ROI, the folder and how 1.
            featureclass.main(new String[] { "[]", dir.getPath(), "1" });
        } finally {
            System.setOut(stdout);
        }
        // Means 1 and 2, std 0 and 0, min, max and median matching the means, energy 1 and 4, and
        // entropy 0 and 0.
        assertEquals("1 2 0 0 1 2 1 2 1 2 1 4 0 0", printed.toString().trim().replaceAll("\\s+", " "));
    }

    @Test
    public void disposeAllInstancesFreesEveryInstance() throws MWException
    {
        featureclass first = new featureclass();
        featureclass second = new featureclass();
        featureclass.disposeAllInstances();
        for (featureclass component : new featureclass[] { first, second }) {
            try {
                // Once disposed, every instance must fail its next call.
                component.FeatureExtractor(8, null, A, 1);
                fail();
            } catch (MWException e) {
                // disposed
            }
        }
    }

    @Test
    public void remoteCallsReachTheInstance() throws Exception
    {
        // Makes the exported RMI proxy use a local address.
        System.setProperty("java.rmi.server.hostname", "localhost");
        featureclassRemote remote = (featureclassRemote) RemoteProxy.newProxyFor(
            new featureclass(), featureclassRemote.class, false);
        assertArrayEquals(FEATURES, row(remote.FeatureExtractor(1, null, new Object[] { A, B }, 1)[0]), 1e-12);
        try {
            remote.FeatureExtractor(1, null, A, 5);
            fail();
        } catch (RemoteException e) {
            // The error from the function reaches the caller as a RemoteException that carries its
            // message.
            assertTrue(e.getMessage().contains("how must be 0, 1 or 2"));
        }
    }
}
