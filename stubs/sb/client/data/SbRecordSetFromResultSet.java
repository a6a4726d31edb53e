/* Stand-in for the sb data-access library: a record set that copies all rows of a JDBC result set and closes it. */
package sb.client.data;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class SbRecordSetFromResultSet extends SbRecordSet {
    public SbRecordSetFromResultSet(ResultSet rs, String name) throws SQLException {
        this.name = name;
        try {
            ResultSetMetaData md = rs.getMetaData();
            columns = new String[md.getColumnCount()];
            for (int i = 0; i < columns.length; i++)
                columns[i] = md.getColumnLabel(i + 1);
            while (rs.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < row.length; i++)
                    row[i] = rs.getObject(i + 1);
                rows.add(row);
            }
        } finally {
            rs.close();
        }
    }
}
