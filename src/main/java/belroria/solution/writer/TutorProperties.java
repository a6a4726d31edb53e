package belroria.solution.writer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The tutor's settings, from web/tutor/tutor.properties on the class path. */
public class TutorProperties extends Properties {
    public TutorProperties() throws IOException {
        try (InputStream in = TutorProperties.class.getResourceAsStream("/web/tutor/tutor.properties")) {
            load(in);
        }
    }
}
