/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * A runtime instance: calls the component's MATLAB functions in octave-cli, one process a call.
 */
public class MWMCR
{
    /**
     * Precedes the outputs in what Octave prints
     */
    private static final String sOutputsMark = "--outputs--";

    private final File fCodeFolder;

    private boolean fDisposed;

    private MWMCR(File codeFolder)
    {
        fCodeFolder = codeFolder;
    }

    /**
     * Finds the component's MATLAB code through the options' CTF source.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name,
        String id, int[] version) throws MWException
    {
        try {
            return new MWMCR(options.getCtfSource().getCodeFolder(options.getExtractLocation()));
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }

    /**
     * Calls the function with rhs as its inputs and sets its lhs.size() outputs into lhs, each as
     * a double[][].
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        String out = run(signature, rhs == null ? List.of() : rhs, lhs.size());
        String[] lines = out.substring(out.lastIndexOf(sOutputsMark)).split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            String[] t = lines[i + 1].trim().replace("Inf", "Infinity").split(" ");
            double[][] value = new double[Integer.parseInt(t[0])][Integer.parseInt(t[1])];
            for (int r = 0; r < value.length; r++) {
                for (int c = 0; c < value[r].length; c++) {
                    value[r][c] = Double.parseDouble(t[2 + r * value[r].length + c]);
                }
            }
            lhs.set(i, value);
        }
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return rhs == null ? List.of() : Arrays.asList(rhs);
    }

    /**
     * Calls the function with the command-line strings as its inputs and prints what it prints.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(signature, Arrays.asList(args), 0));
    }

    public void dispose()
    {
        fDisposed = true;
    }

    /**
     * Runs the function in octave-cli and returns what Octave printed.
     */
    private String run(MWFunctionSignature signature, List rhs, int nargout) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The MCR instance has been disposed");
        }
        StringBuilder script = new StringBuilder("addpath(" + literal(fCodeFolder.getPath()) + ");\n");
        script.append("args = {};\n");
        for (Object x : rhs) {
            script.append("args{end + 1} = ").append(literal(x)).append(";\n");
        }
        script.append("o = cell(1, " + nargout + ");\n[o{:}] = " + signature.name + "(args{:});\n");
        script.append("disp('" + sOutputsMark + "');\nfor k = 1:numel(o)\n  x = double(o{k});\n");
        script.append("  fprintf('%d %d', size(x));\n  fprintf(' %.17g', x.');\n  fprintf('\\n');\nend\n");
        try {
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file")
                .redirectErrorStream(true).start();
            try (OutputStream in = octave.getOutputStream()) {
                in.write(script.toString().getBytes(StandardCharsets.UTF_8));
            }
            String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                .replaceAll("(?m)^error: ignoring const execution_exception.*\n", "");
            if (octave.waitFor() != 0) {
                throw new MWException(out.trim());
            }
            return nargout == 0 ? out.substring(0, out.lastIndexOf(sOutputsMark)) : out;
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    /**
     * Writes a Java input as an Octave value: null as [], a String as a char row, a primitive
     * array as a vector or matrix, any other array as a cell array, anything else as a scalar.
     */
    private static String literal(Object x)
    {
        if (x == null) {
            return "[]";
        }
        if (x instanceof String) {
            return "'" + ((String) x).replace("'", "''") + "'";
        }
        if (!x.getClass().isArray()) {
            return x.toString().replace("Infinity", "Inf");
        }
        Class<?> type = x.getClass().getComponentType();
        boolean matrix = type.isArray() && type.getComponentType().isPrimitive();
        boolean cell = !type.isPrimitive() && !matrix;
        StringBuilder s = new StringBuilder(cell ? "{" : "[");
        for (int i = 0; i < Array.getLength(x); i++) {
            String e = literal(Array.get(x, i));
            s.append(i == 0 ? "" : matrix ? ";" : ",").append(matrix ? e.substring(1, e.length() - 1) : e);
        }
        return s.append(cell ? "}" : "]").toString();
    }
}
