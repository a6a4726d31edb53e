package belroria.sitemap.xdto;

/** The video of a sitemap url. */
public class Video {
    int number;

    public Video(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
