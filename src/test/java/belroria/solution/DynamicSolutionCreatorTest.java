/*
 * Checks three outputs that DynamicSolutionCreator builds for one problem from the solution and
 * INMH_RESOURCES tables: page HTML, a JSON array of step text, and an HTML list of linked
 * resources.
 */
package belroria.solution;

import static org.junit.Assert.*;

import belroria.TestDb;
import belroria.flusher.BelroriaFlusher;

import org.junit.Test;

public class DynamicSolutionCreatorTest {
    @Test
    public void solutionHtmlDataAndInmh() throws Exception {
        TestDb.reset();
        BelroriaFlusher.getInstance().flush();
        TestDb.solution("alg1_2_1_a_5_40", "Divide by \"2\": <img src=\"fig1.png\"/>");
        TestDb.exec("INSERT INTO INMH_RESOURCES VALUES('alg1_2_1_a_5_40', 'Video <1>', 'http://x/v?a=1&b=2')");
        DynamicSolutionCreator dsc = DynamicSolutionCreator.getInstance();
        String html = dsc.getSolutionHtml("alg1_2_1_a_5_40");
        assertTrue(html, html.contains("Alg Tutor"));
        // The relative image source is rewritten under /solutions/alg1/2/, and alg1 and 2 are
        // taken from the problem ID alg1_2_1_a_5_40.
        assertTrue(html, html.contains("<img src=\"/solutions/alg1/2/fig1.png\"/>"));
        // In the data output, quotes are escaped for JSON and the image source stays relative.
        assertEquals("[\"Divide by \\\"2\\\": <img src=\\\"fig1.png\\\"/>\"]", dsc.getSolutionData("alg1_2_1_a_5_40"));
        // Both the link and its text are HTML-escaped: & becomes &amp; and <1> becomes &lt;1&gt;.
        assertEquals("<ul><li><a href=\"http://x/v?a=1&amp;b=2\">Video &lt;1&gt;</a></li></ul>",
                dsc.getSolutionInmh("alg1_2_1_a_5_40"));
        // A problem with no resources still gives an empty list.
        assertEquals("<ul></ul>", dsc.getSolutionInmh("alg1_2_1_a_5_41"));
    }
}
