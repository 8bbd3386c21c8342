// Stand-in for the VK push SDK's file helper base (AAR only): the context and file name its file is
// made from, and the access check on each file it makes.
package files;

import java.io.File;
import java.io.IOException;

public class FileHelper {
    public final Object context;
    public final Object fileName;

    public FileHelper(Object context, Object fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public static void validate(File file) throws IOException {
        if (!file.canRead() || !file.canWrite()) {
            throw new IOException("No access to " + file.getPath());
        }
    }
}
