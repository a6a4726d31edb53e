package belroria;

/** A problem's guid, TEXTCODE_CHAPTER_SECTION_PROBSET_PROBNUM_PAGE; the parts a partial index leaves out are "". */
public class ProblemID {
    String guid;
    String[] parts = new String[6];
    String tutorTitle;

    public ProblemID(String guid) {
        this.guid = guid;
        String[] given = guid.split("_");
        for (int i = 0; i < parts.length; i++)
            parts[i] = i < given.length ? given[i] : "";
    }

    public String getBook() {
        return parts[0];
    }

    public String getChapter() {
        return parts[1];
    }

    public String getSection() {
        return parts[2];
    }

    public String getProblemSet() {
        return parts[3];
    }

    public String getProblemNumber() {
        return parts[4];
    }

    public String getPage() {
        return parts[5];
    }

    /** book/chapter */
    public String getSolutionPath() {
        return getBook() + "/" + getChapter();
    }

    /** root/book/chapter/ */
    public String getSolutionPath_DirOnly(String root) {
        return root + "/" + getSolutionPath() + "/";
    }

    /** The solution's XML file: solution.dir/book/chapter/guid.xml */
    public String getPathToXML() {
        return getSolutionPath_DirOnly(BelroRiaProperties.getInstance().getSolutionDir()) + guid + ".xml";
    }

    public String getTutorTitle() {
        return tutorTitle;
    }

    public void setTutorTitle(String tutorTitle) {
        this.tutorTitle = tutorTitle;
    }
}
