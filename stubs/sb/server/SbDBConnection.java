/* Stand-in for the sb data-access library's shared database connection. */
package sb.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import sb.client.data.SbRecordSet;
import sb.client.data.SbRecordSetFromResultSet;
import sb.datasource.DataSource;

public class SbDBConnection {
    DataSource source;
    Connection conn;

    public SbDBConnection(DataSource source) {
        this.source = source;
    }

    /** The shared connection, reopened when it was closed. */
    public synchronized Connection getConnection() throws SQLException {
        if (conn == null || conn.isClosed())
            conn = source.getConnection();
        return conn;
    }

    public SbRecordSet createRecordSet(String name, String sql) throws SQLException {
        try (Statement stmt = getConnection().createStatement()) {
            return new SbRecordSetFromResultSet(stmt.executeQuery(sql), name);
        }
    }
}
