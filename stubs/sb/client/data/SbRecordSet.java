/* Stand-in for the sb data-access library's record set: rows held in memory. */
package sb.client.data;

import java.util.ArrayList;
import java.util.List;

import sb.util.SbException;

public class SbRecordSet {
    String name;
    String[] columns = {};
    List<Object[]> rows = new ArrayList<Object[]>();

    public int getColumnCount() {
        return columns.length;
    }

    public int getTotalRowCount() {
        return rows.size();
    }

    public String getColumnName(int column) {
        return columns[column];
    }

    public SbRecordSetRow getRow(int row) throws SbException {
        if (row < 0 || row >= rows.size())
            throw new SbException("No row " + row + " in record set '" + name + "'");
        return new SbRecordSetRow(this, rows.get(row));
    }

    public Object getColumnValue(int row, int column) throws SbException {
        return getRow(row).getColumnValue(column);
    }

    int columnIndex(String column) throws SbException {
        for (int i = 0; i < columns.length; i++)
            if (columns[i].equalsIgnoreCase(column))
                return i;
        throw new SbException("No column '" + column + "' in record set '" + name + "'");
    }
}
