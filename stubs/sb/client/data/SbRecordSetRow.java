/* Stand-in for the sb data-access library's record set row; column names match without regard to case. */
package sb.client.data;

import sb.util.SbException;

public class SbRecordSetRow {
    SbRecordSet rs;
    Object[] values;

    SbRecordSetRow(SbRecordSet rs, Object[] values) {
        this.rs = rs;
        this.values = values;
    }

    public Object getColumnValue(int column) throws SbException {
        if (column < 0 || column >= values.length)
            throw new SbException("No column " + column + " in record set '" + rs.name + "'");
        return values[column];
    }

    public Object getColumnValue(String column) throws SbException {
        return values[rs.columnIndex(column)];
    }

    public String getString(String column) throws SbException {
        Object value = getColumnValue(column);
        return value == null ? null : value.toString();
    }
}
