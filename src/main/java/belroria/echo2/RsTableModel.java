/*
 * Exposes a record set to Echo2 tables by reading the column count, row count, names and cell
 * values straight from it on every call, holding no copy of the data.
 */
package belroria.echo2;

import nextapp.echo2.app.table.AbstractTableModel;

import org.slf4j.LoggerFactory;

import sb.client.data.SbRecordSet;

/** Echo table model backed by an SbRecordSet
 * 
 *
 */
class RsTableModel extends AbstractTableModel {

    SbRecordSet _rs;
    public RsTableModel(SbRecordSet rs) {
        _rs = rs;
    }
    public int getColumnCount() {
        return _rs.getColumnCount();
    }

    public int getRowCount() {
        return _rs.getTotalRowCount();
    }
    
    public String getColumnName(int cn) {
        return _rs.getColumnName(cn);
    }

    /**
     * Echo2 passes the column before the row, while the record set takes the row first; any read
     * error is logged and the cell value is returned as null.
     */
    public Object getValueAt(int column, int row) {
        try {
            return _rs.getColumnValue(row,column);
        }
        catch(Exception e) {
            LoggerFactory.getLogger(getClass()).info("Error getting value",e);
            return null;
        }
    }
}
