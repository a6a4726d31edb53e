/*
 * Exercises SolutionReaderImplDataBase against a test database that is reset before each test. It
 * covers reading a stored solution, problem and per-user comments, book information and
 * categories, and counting and removing solutions by a problem-ID prefix.
 */
package belroria.solution;

import static org.junit.Assert.*;

import belroria.BelroRiaException;
import belroria.BelroRiaExceptionSolutionNotFound;
import belroria.ProblemID;
import belroria.TestDb;

import org.junit.Before;
import org.junit.Test;

import sb.client.data.SbRecordSet;

public class SolutionReaderImplDataBaseTest {
    SolutionReaderImplDataBase reader;

    @Before
    public void setUp() throws Exception {
        // Resetting gives every test the same starting rows, and the books test relies on alg1
        // already being there as 'Algebra 1'.
        TestDb.reset();
        reader = new SolutionReaderImplDataBase();
    }

    @Test
    public void readSolution() throws Exception {
        TestDb.solution("alg1_2_1_a_5_40", "Add 3.");
        Solution s = reader.readSolution("alg1_2_1_a_5_40", "tpl");
        assertEquals("Alg Tutor", s.getID().getTutorTitle());
        // The expected image directory is images, then alg1 and 2 from the ID, then the whole ID.
        assertEquals("images/alg1/2/alg1_2_1_a_5_40", s.getImageDir());
        assertEquals("Add 3.", s.getSteps().get(0));
        try {
            // An ID with no stored row must throw the not-found exception.
            reader.readSolution("alg1_9_9_z_1_1", "tpl");
            fail();
        } catch (BelroRiaExceptionSolutionNotFound expected) {
        }
    }

    @Test
    public void comments() throws Exception {
        // A problem with no comments reads as an empty string, not null.
        assertEquals("", reader.getComments("g1"));
        reader.saveComments("g1", "first");
        // The second save replaces the first rather than adding a row, so one row is counted
        // below.
        reader.saveComments("g1", "second");
        assertEquals("second", reader.getComments("g1"));
        // An empty date string counts every comment, and a far-future date counts none.
        assertEquals(1, reader.getCommentsSinceDate("").getTotalRowCount());
        assertEquals(0, reader.getCommentsSinceDate("2999-01-01").getTotalRowCount());
        reader.deleteComments("g1");
        assertEquals("", reader.getComments("g1"));

        // Saving an empty text and then 'unclear' for the same user and problem is expected to
        // leave one row holding the later text. A null date is accepted and returns all rows.
        reader.saveCommentsUser("g1", "ann", "");
        reader.saveCommentsUser("g1", "ann", "unclear");
        SbRecordSet rs = reader.getCommentsUserSinceDate(null);
        assertEquals(1, rs.getTotalRowCount());
        assertEquals("unclear", rs.getRow(0).getString("comments"));
    }

    @Test
    public void books() throws Exception {
        assertEquals("Algebra 1", reader.getBookInfo("alg1").title);
        assertTrue(reader.getBookInfo("alg1").controlled);
        try {
            // An unknown book code throws the general BelroRiaException.
            reader.getBookInfo("none");
            fail();
        } catch (BelroRiaException expected) {
        }
        TestDb.exec("INSERT INTO BOOKINFO(TEXTCODE, LOADORDER) VALUES('geo', 2), ('old', 0)");
        TestDb.exec("INSERT INTO BOOKINFO_CATEGORIES VALUES('alg1', 'math', 2), ('geo', 'math', 1), ('old', 'math', 3)");
        // The expected result lists geo before alg1 and leaves out old, even though old is also in
        // the math category.
        assertArrayEquals(new String[] { "geo", "alg1" }, reader.getBooksInCatagory("math"));
        // A category with no books gives an empty array, not null.
        assertEquals(0, reader.getBooksInCatagory("art").length);
    }

    @Test
    public void removeByPartialIndex() throws Exception {
        TestDb.solution("alg1_2_1_a_5_40", "x");
        TestDb.solution("alg1_2_1_b_1_41", "x");
        TestDb.solution("alg1_3_1_a_1_50", "x");
        // The ID works as a prefix: alg1_2 matches the two alg1_2_ rows but not alg1_3_1_a_1_50,
        // and alg1_2_1_b narrows the match to one row.
        assertEquals(2, reader.countRemoveSolutionCandiates(new ProblemID("alg1_2")));
        assertEquals(1, reader.countRemoveSolutionCandiates(new ProblemID("alg1_2_1_b")));
        // removeSolutions returns how many rows it deleted, here 2, which leaves one row under
        // alg1.
        assertEquals(2, reader.removeSolutions(new ProblemID("alg1_2")));
        assertEquals(1, reader.countRemoveSolutionCandiates(new ProblemID("alg1")));
    }
}
