package belroria.echo2;

import belroria.ProblemID;

/** The parts of a full or partial problem index, as the SOLUTIONS columns hold them. */
public class SolutionIndex {
    String textcode, chapter, section, probset, probnum, pagenumber;

    public SolutionIndex(ProblemID pid) {
        textcode = pid.getBook();
        chapter = pid.getChapter();
        section = pid.getSection();
        probset = pid.getProblemSet();
        probnum = pid.getProblemNumber();
        pagenumber = pid.getPage();
    }

    /** The WHERE clause that selects the solutions of si: one condition for each part it has. */
    public static String getWhere(SolutionIndex si) {
        String where = "WHERE BOOKTITLE = " + quote(si.textcode);
        String[][] parts = { { "CHAPTERTITLE", si.chapter }, { "SECTIONTITLE", si.section },
                { "PROBLEMSET", si.probset }, { "PROBLEMNUMBER", si.probnum }, { "PAGENUMBER", si.pagenumber } };
        for (String[] part : parts)
            if (part[1].length() > 0)
                where += " AND " + part[0] + " = " + quote(part[1]);
        return where;
    }

    static String quote(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    public String getTextcode() {
        return textcode;
    }

    public String getChapter() {
        return chapter;
    }

    public String getSection() {
        return section;
    }

    public String getProbset() {
        return probset;
    }

    public String getProbnum() {
        return probnum;
    }

    public String getPagenumber() {
        return pagenumber;
    }
}
