/* Stand-in for the sb data-access library's data source: JDBC connections to one database. */
package sb.datasource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import sb.server.SbDBConnection;

public class DataSource {
    String url, user, password;
    SbDBConnection shared;

    DataSource(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    /** A new connection, which the caller closes. */
    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(url, user, password);
    }

    /** The one shared connection of this source. */
    public synchronized SbDBConnection getSbDBConnection() {
        if (shared == null)
            shared = new SbDBConnection(this);
        return shared;
    }
}
