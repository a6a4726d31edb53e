/*
 * Builds a pageable, sortable Echo2 table from a record set and stacks it in a column above a page
 * navigation control. The constructor makes one sortable column per record-set column and copies
 * every cell into the table's default model. It then adds the table and its navigator to the
 * column, in that order.
 */
package belroria.echo2;

import echopointng.BorderEx;
import echopointng.table.PageableSortableTable;
import echopointng.table.PageableTableNavigation;
import echopointng.table.SortableTableColumn;

import java.util.Comparator;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.table.DefaultTableModel;
import nextapp.echo2.app.table.TableColumnModel;

import sb.client.data.SbRecordSet;
import sb.util.SbException;

class BookTable extends Column {

	/**
	 * Orders two Integer values by their natural order; any other value type fails the cast with a
	 * ClassCastException.
	 */
	private static final Comparator INT_COMPARATOR = new Comparator() {
		public int compare(Object a, Object b) {
			return ((Integer) a).compareTo((Integer) b);
		}
	};

	public BookTable(SbRecordSet rsBooks) throws SbException {

		PageableSortableTable table = new PageableSortableTable();
		table.setBorder(new BorderEx());
		table.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("table action");
			}
		});
		TableColumnModel columnModel = table.getColumnModel();
		DefaultTableModel model = (DefaultTableModel) table.getModel();

		int cols = rsBooks.getColumnCount();
		int rows = rsBooks.getTotalRowCount();

		for (int i = 0; i < cols; i++) {
			SortableTableColumn tableColumn = new SortableTableColumn(i);
			tableColumn.setModelIndex(i);
			tableColumn.setHeaderValue(rsBooks.getColumnName(i));

			columnModel.addColumn(tableColumn);
			
			for (int j = 0; j < rows; j++) {
				// Echo2 table models take the column index before the row, so i is the column and
				// j the record-set row.
				model.setValueAt(rsBooks.getRow(j).getColumnValue(i), i, j);
			}
		}

			table.setSelectionEnabled(true);
			
			PageableTableNavigation tableScroller = new PageableTableNavigation(table);
		
			add(table);
			add(tableScroller);
		
	}

}
