/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/**
 * MATLAB code kept as .m resources beside a class, in a folder or a jar.
 */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    @Override
    public File getCodeFolder(MWCtfExtractLocation location) throws IOException
    {
        File folder = location.getFolder();
        folder.mkdirs();
        try {
            // This stub copies the .m files found beside the class into the folder, unlike the
            // MATLAB Runtime, which extracts the component's CTF archive found through the class
            // loader.
            URI uri = fClass.getResource(fClass.getSimpleName() + ".class").toURI();
            try (FileSystem jar = "jar".equals(uri.getScheme())
                     ? FileSystems.newFileSystem(uri, Map.of()) : null;
                 DirectoryStream<Path> code = Files.newDirectoryStream(Paths.get(uri).getParent(), "*.m")) {
                for (Path m : code) {
                    Files.copy(m, new File(folder, m.getFileName().toString()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        return folder;
    }
}
