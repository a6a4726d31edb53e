/* Stand-in for the EchoPointNG pageable sortable table: an Echo2 Table whose DefaultTableModel grows as
 * setValueAt fills it, shows one page of rows and sorts by a column when its header is clicked. */
package echopointng.table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Table;
import nextapp.echo2.app.table.DefaultTableModel;

public class PageableSortableTable extends Table {
    int pageSize = 10, page, sortColumn = -1;
    boolean ascending;
    List<Integer> order = new ArrayList<Integer>();
    Model model = new Model();

    class Model extends DefaultTableModel {
        public int getRowCount() {
            return Math.max(0, Math.min(pageSize, super.getRowCount() - page * pageSize));
        }

        public Object getValueAt(int column, int row) {
            return super.getValueAt(column, order.get(page * pageSize + row));
        }

        Object cell(int column, int row) {
            return super.getValueAt(column, row);
        }

        public void setValueAt(Object value, int column, int row) {
            while (order.size() <= row) {
                order.add(order.size());
                addRow(new Object[0]);
            }
            if (getColumnCount() <= column)
                setColumnCount(column + 1);
            super.setValueAt(value, column, row);
        }
    }

    public PageableSortableTable() {
        setAutoCreateColumnsFromModel(false);
        setModel(model);
        setDefaultHeaderRenderer((table, value, column, row) -> {
            Button b = new Button(String.valueOf(value));
            b.addActionListener(e -> sort(column));
            return b;
        });
    }

    /** Sorts the rows by the model column, ascending, or descending when it is sorted ascending already. */
    public void sort(int column) {
        ascending = column != sortColumn || !ascending;
        sortColumn = column;
        Comparator<Integer> c = Comparator.comparing(r -> (Comparable) model.cell(column, r),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order.sort(ascending ? c : c.reversed());
        model.fireTableDataChanged();
    }

    public int getCurrentPage() {
        return page;
    }

    public int getTotalPages() {
        return Math.max(1, (order.size() + pageSize - 1) / pageSize);
    }

    public void setCurrentPage(int page) {
        this.page = Math.max(0, Math.min(page, getTotalPages() - 1));
        model.fireTableDataChanged();
    }
}
