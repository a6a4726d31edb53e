package belroria.sitemap;

import belroria.BelroRiaProperties;
import belroria.sitemap.xdto.Url;
import belroria.sitemap.xdto.Video;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Reads the video sitemap from VIDEO_SITEMAP. */
public class VideoSitemapDao {
    public List<Url> getSitemapUrls() {
        List<Url> urls = new ArrayList<Url>();
        try (Statement stmt = BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection()
                .getConnection().createStatement()) {
            ResultSet rs = stmt.executeQuery("SELECT LOC, VIDEO_NUMBER FROM VIDEO_SITEMAP");
            while (rs.next()) {
                Object number = rs.getObject(2);
                urls.add(new Url(rs.getString(1), number == null ? null : new Video(((Number) number).intValue())));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the video sitemap", e);
        }
        return urls;
    }
}
