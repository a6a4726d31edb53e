package belroria.echo2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import nextapp.echo2.app.table.AbstractTableModel;
import nextapp.echo2.app.table.TableModel;

/** Table model that shows the rows of another model sorted by one of its columns. */
public class TableSorter extends AbstractTableModel {
    TableModel model;
    List<Integer> order = new ArrayList<Integer>();

    public TableSorter(TableModel model) {
        this.model = model;
        for (int i = 0; i < model.getRowCount(); i++)
            order.add(i);
    }

    public void sortByColumn(int column) {
        order.sort(Comparator.comparing(r -> (Comparable) model.getValueAt(column, r),
                Comparator.nullsFirst(Comparator.naturalOrder())));
        fireTableDataChanged();
    }

    /** The row of the underlying model that sorted row shows. */
    public int modelIndex(int sortedRow) {
        if (sortedRow < 0 || sortedRow >= order.size())
            throw new ArrayIndexOutOfBoundsException(sortedRow);
        return order.get(sortedRow);
    }

    /** The sorted row that shows modelRow of the underlying model. */
    public int viewIndex(int modelRow) {
        return order.indexOf(modelRow);
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public int getRowCount() {
        return order.size();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Object getValueAt(int column, int row) {
        return model.getValueAt(column, modelIndex(row));
    }
}
