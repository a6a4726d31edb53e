/*
 * Checks that VideoUrlMap maps video numbers to sitemap paths read from VIDEO_SITEMAP, and keeps
 * serving the map it built until BelroriaFlusher flushes it.
 */
package belroria.sitemap;

import static org.junit.Assert.*;

import belroria.TestDb;
import belroria.flusher.BelroriaFlusher;

import org.junit.Test;

public class VideoUrlMapTest {
    @Test
    public void mapAndFlush() throws Exception {
        TestDb.reset();
        // The flush runs before the rows exist. The size check below only passes if the flush
        // drops the cached map and the next lookup rebuilds it from the table.
        BelroriaFlusher.getInstance().flush();
        TestDb.exec("INSERT INTO VIDEO_SITEMAP VALUES('alg/one', 7), ('alg/two', NULL)");
        // The row with a NULL number is expected to be left out, so only 'alg/one' counts.
        assertEquals(1, VideoUrlMap.getVideoUrlMap().size());
        // The number is passed as text, and the stored path comes back with a leading slash.
        assertEquals("/alg/one", VideoUrlMap.getVideoUrlForNum("7"));
        TestDb.exec("INSERT INTO VIDEO_SITEMAP VALUES('alg/three', 8)");
        // Still null, because the map read above is cached and does not see a row added later.
        assertNull(VideoUrlMap.getVideoUrlForNum("8"));
        BelroriaFlusher.getInstance().flush();
        assertEquals("/alg/three", VideoUrlMap.getVideoUrlForNum("8"));
    }
}
