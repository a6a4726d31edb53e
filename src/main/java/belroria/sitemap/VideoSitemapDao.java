package belroria.sitemap;

import belroria.BelroRiaProperties;
import belroria.sitemap.xdto.Url;
import belroria.sitemap.xdto.Video;

import java.util.ArrayList;
import java.util.List;

import sb.client.data.SbRecordSet;
import sb.util.SbUtilities;

/** Reads the video sitemap from VIDEO_SITEMAP. */
public class VideoSitemapDao {
    public List<Url> getSitemapUrls() {
        List<Url> urls = new ArrayList<Url>();
        try {
            SbRecordSet rs = BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection()
                    .createRecordSet("sitemap", "SELECT LOC, VIDEO_NUMBER FROM VIDEO_SITEMAP");
            for (int i = 0; i < rs.getTotalRowCount(); i++) {
                Object number = rs.getColumnValue(i, 1);
                urls.add(new Url(rs.getRow(i).getString("LOC"), number == null ? null : new Video(SbUtilities.getInt(number))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the video sitemap", e);
        }
        return urls;
    }
}
