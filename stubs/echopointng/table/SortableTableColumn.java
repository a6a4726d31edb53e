/* Stand-in for the EchoPointNG sortable column: an Echo2 TableColumn; PageableSortableTable sorts by it. */
package echopointng.table;

import nextapp.echo2.app.table.TableColumn;

public class SortableTableColumn extends TableColumn {
    public SortableTableColumn(int modelIndex) {
        super(modelIndex);
    }
}
