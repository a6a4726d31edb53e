package belroria;

/** A BOOKINFO row. */
public class BookInfo {
    public final String textCode, title, author, publisher, edition, copyright, imageFile, thumbnail, indexType,
            comments, solutionLink, features, tutorTemplate;
    public final boolean controlled;
    public final int gradeLevel;

    public BookInfo(String textCode, String title, String author, String publisher, String edition, String copyright,
            String imageFile, String thumbnail, String indexType, String comments, boolean controlled,
            String solutionLink, String features, String tutorTemplate, int gradeLevel) {
        this.textCode = textCode;
        this.title = title;
        this.author = author;
        this.publisher = publisher;
        this.edition = edition;
        this.copyright = copyright;
        this.imageFile = imageFile;
        this.thumbnail = thumbnail;
        this.indexType = indexType;
        this.comments = comments;
        this.controlled = controlled;
        this.solutionLink = solutionLink;
        this.features = features;
        this.tutorTemplate = tutorTemplate;
        this.gradeLevel = gradeLevel;
    }
}
