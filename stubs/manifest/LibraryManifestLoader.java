// Stand-in for the OK tracer's library manifest loader (no jar served): reads
// tracer/<library package>.properties from the class path; a missing manifest throws.
package manifest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class LibraryManifestLoader {
    private LibraryManifestLoader() {
    }

    public static Object loadManifest(String libraryPackageName) throws IOException {
        String name = "tracer/" + libraryPackageName + ".properties";
        InputStream stream = LibraryManifestLoader.class.getClassLoader().getResourceAsStream(name);
        if (stream == null) {
            throw new FileNotFoundException(name);
        }
        try {
            Properties manifest = new Properties();
            manifest.load(stream);
            return manifest;
        } finally {
            stream.close();
        }
    }
}
