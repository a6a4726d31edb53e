/* Stand-in for the sb data-access library's file reader. */
package sb.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SbFile {
    String path;

    public SbFile(String path) {
        this.path = path;
    }

    public StringBuilder getFileContents() throws IOException {
        return new StringBuilder(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }
}
