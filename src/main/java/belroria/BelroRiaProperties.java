package belroria;

import belroria.solution.SolutionReader;
import belroria.solution.SolutionReaderImplDataBase;
import belroria.solution.SolutionReaderImplFileSystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import sb.datasource.DataSource;
import sb.datasource.DataSourceManager;
import sb.util.SbException;

/** The settings of belroria.properties on the class path. */
public class BelroRiaProperties {
    private static BelroRiaProperties __instance;
    Properties props = new Properties();

    public static synchronized BelroRiaProperties getInstance() {
        if (__instance == null)
            __instance = new BelroRiaProperties();
        return __instance;
    }

    private BelroRiaProperties() {
        try (InputStream in = BelroRiaProperties.class.getResourceAsStream("/belroria.properties")) {
            props.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read belroria.properties", e);
        }
    }

    public String getDataSource() {
        return props.getProperty("datasource");
    }

    public DataSource getDataSourceObject() throws SbException {
        return DataSourceManager.getInstance().getDataSource(getDataSource());
    }

    public String getSoulutionImageDir() {
        return props.getProperty("solution.image.dir");
    }

    public String getSolutionDir() {
        return props.getProperty("solution.dir");
    }

    /** A new reader of the kind that solution.reader names: database or filesystem. */
    public SolutionReader getSolutionReader() throws BelroRiaException {
        if ("filesystem".equals(props.getProperty("solution.reader")))
            return new SolutionReaderImplFileSystem();
        return new SolutionReaderImplDataBase();
    }
}
