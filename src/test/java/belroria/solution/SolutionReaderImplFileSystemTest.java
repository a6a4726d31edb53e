/*
 * Writes a one-step solution XML file at the path ProblemID gives and checks three things:
 * SolutionReaderImplFileSystem reads the step with its inline markup intact, reports the file's
 * folder as the image directory, and throws not-found for a problem whose file is missing.
 */
package belroria.solution;

import static org.junit.Assert.*;

import belroria.BelroRiaExceptionSolutionNotFound;
import belroria.ProblemID;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class SolutionReaderImplFileSystemTest {
    @Test
    public void readSolution() throws Exception {
        String path = new ProblemID("geo_1_2_c_3_7").getPathToXML();
        // The path is the test base folder, then geo and 1 from the ID, then the ID with .xml.
        assertEquals("target/test-solutions/geo/1/geo_1_2_c_3_7.xml", path);
        // The folder may not exist yet, and Files.write does not create parent directories.
        Files.createDirectories(Paths.get(path).getParent());
        Files.write(Paths.get(path), "<solutions><solution guid=\"geo_1_2_c_3_7\"><step>Draw <i>AB</i>.</step></solution></solutions>".getBytes());
        Solution s = new SolutionReaderImplFileSystem().readSolution("geo_1_2_c_3_7", "tpl");
        assertEquals("Draw <i>AB</i>.", s.getSteps().get(0));
        // The image directory here is the XML file's own folder, not an images path as with the
        // database reader.
        assertEquals("target/test-solutions/geo/1", s.getImageDir());
        try {
            // No file was written for this ID, so only the not-found exception lets the test pass.
            new SolutionReaderImplFileSystem().readSolution("geo_1_2_c_3_8", "tpl");
            fail();
        } catch (BelroRiaExceptionSolutionNotFound expected) {
        }
    }
}
