/*
 * Builds on first use a map from a page path to a video number, taken from the video sitemap
 * entries, and answers reverse lookups from number to path; all access locks the class.
 */
package belroria.sitemap;

import belroria.flusher.Flushable;
import belroria.flusher.BelroriaFlusher;
import belroria.sitemap.xdto.Url;
import belroria.sitemap.xdto.Video;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoUrlMap {
		
	static private Map<String,String> videoUrlMap;

    static {
    	Flushable flusher = new Flushable() {        
    		@Override
            public void flush() {
              synchronized (VideoUrlMap.class) {
               if (videoUrlMap != null) {
               	videoUrlMap.clear();
               }
               videoUrlMap = null;
              }
            }    	
    	};
        // After a flush the next getVideoUrlMap call rereads the DAO, and callers still holding
        // the old map see it emptied.
        BelroriaFlusher.getInstance().addFlushable(flusher);
    }
	    	
    public static synchronized Map<String,String> getVideoUrlMap() {
    	if (videoUrlMap != null) {
    		return videoUrlMap;
    	}
    	
    	VideoSitemapDao dao = new VideoSitemapDao();
    	List<Url> urls = dao.getSitemapUrls();
    	videoUrlMap = new HashMap<String,String>(urls.size());
    	for(Url url: urls) {
    		Video v = url.getVideo();
    		if(v != null) {
    			// Entries without a video are skipped; a loc of "a/b" gives the key "/a/b".
    			String key = "/" + url.getLoc();
    			String value = String.valueOf(v.getNumber());
    			videoUrlMap.put(key, value);
    		}
    	}
    
    	return videoUrlMap;
    }
    
	/**
	 * @param num
	 * @return url found, null otherwise
	 */
	public static synchronized String getVideoUrlForNum(String num) {
		// Linear scan; if several paths share one number, HashMap iteration order decides which
		// path is returned.
		for(String key: getVideoUrlMap().keySet()) {
			String val = getVideoUrlMap().get(key);
			if(val.equals(num)) {
				return key;
			}
		}
		return null;
	}
}
