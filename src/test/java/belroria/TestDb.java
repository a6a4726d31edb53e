package belroria;

import java.sql.PreparedStatement;

/** The tests' data in the in-memory database. */
public class TestDb {
    public static void exec(String sql, Object... values) throws Exception {
        try (PreparedStatement p = BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection()
                .getConnection().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                p.setObject(i + 1, values[i]);
            p.execute();
        }
    }

    /** Empties every table, then stores book alg1 ("Algebra 1", tutor title "Alg Tutor"). */
    public static void reset() throws Exception {
        for (String t : new String[] { "BOOKINFO", "BOOKINFO_CATEGORIES", "SOLUTIONS", "SOLUTIONCOMMENTS",
                "SOLUTIONCOMMENTS_USER", "VIDEO_SITEMAP", "INMH_RESOURCES" })
            exec("DELETE FROM " + t);
        exec("INSERT INTO BOOKINFO(TEXTCODE, TEXTNAME, AUTHOR, IS_CONTROLLED, TUTOR_TITLE, GRADE_LEVEL, LOADORDER)"
                + " VALUES('alg1', 'Algebra 1', 'Ames', TRUE, 'Alg Tutor', 9, 1)");
    }

    public static void solution(String guid, String step) throws Exception {
        ProblemID p = new ProblemID(guid);
        exec("INSERT INTO SOLUTIONS VALUES(?,?,?,?,?,?,?,?)", guid, p.getBook(), p.getChapter(), p.getSection(),
                p.getProblemSet(), p.getProblemNumber(), p.getPage(),
                "<solutions><solution guid=\"" + guid + "\"><step>" + step + "</step></solution></solutions>");
    }
}
