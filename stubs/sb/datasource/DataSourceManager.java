/* Stand-in for the sb data-access library's data source registry, read from datasources.properties on the class path. */
package sb.datasource;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import sb.util.SbException;

public class DataSourceManager {
    private static DataSourceManager __instance;
    Properties props = new Properties();
    Map<String, DataSource> sources = new HashMap<String, DataSource>();

    public static synchronized DataSourceManager getInstance() throws SbException {
        if (__instance == null)
            __instance = new DataSourceManager();
        return __instance;
    }

    private DataSourceManager() throws SbException {
        try (InputStream in = DataSourceManager.class.getResourceAsStream("/datasources.properties")) {
            props.load(in);
        } catch (Exception e) {
            throw new SbException("Could not read datasources.properties", e);
        }
    }

    public synchronized DataSource getDataSource(String name) throws SbException {
        DataSource ds = sources.get(name);
        if (ds == null) {
            String url = props.getProperty(name + ".url");
            if (url == null)
                throw new SbException("No data source '" + name + "' in datasources.properties");
            ds = new DataSource(url, props.getProperty(name + ".user", ""), props.getProperty(name + ".password", ""));
            sources.put(name, ds);
        }
        return ds;
    }
}
