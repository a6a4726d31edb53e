package belroria.sitemap.xdto;

/** A sitemap url: its location and its video, null where the page has none. */
public class Url {
    String loc;
    Video video;

    public Url(String loc, Video video) {
        this.loc = loc;
        this.video = video;
    }

    public String getLoc() {
        return loc;
    }

    public Video getVideo() {
        return video;
    }
}
