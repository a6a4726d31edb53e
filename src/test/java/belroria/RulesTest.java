package belroria;

import static org.junit.Assert.*;

import belroria.solution.SolutionParser;

import org.junit.Test;

public class RulesTest {
    @Test
    public void partialProblemId() {
        ProblemID p = new ProblemID("alg1_2");
        assertEquals("2", p.getChapter());
        assertEquals("", p.getSection());
        assertEquals("", p.getPage());
        assertEquals("root/alg1/2/", p.getSolutionPath_DirOnly("root"));
    }

    @Test
    public void makeAbsolutePaths() {
        assertEquals("<img src=\"/d/a.png\"><a href=\"/d/b/c.html\">",
                BelroRiaUtilities.makeAbsolutePaths("d/", "<img src=\"a.png\"><a href=\"b/c.html\">"));
        String absolute = "<img src=\"/x.png\"><a href=\"http://h/\"><a href=\"#top\"><a href=\"mailto:a@b\">";
        assertEquals(absolute, BelroRiaUtilities.makeAbsolutePaths("d/", absolute));
    }

    @Test(expected = BelroRiaException.class)
    public void badSolutionXml() throws Exception {
        SolutionParser.parseXML("<solutions><solution>", "t", "i");
    }
}
