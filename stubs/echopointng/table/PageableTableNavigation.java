/* Stand-in for the EchoPointNG table navigation: previous and next buttons and "Page x of y". */
package echopointng.table;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.Row;

public class PageableTableNavigation extends Row {
    public PageableTableNavigation(final PageableSortableTable table) {
        final Label label = new Label();
        Button previous = new Button("<"), next = new Button(">");
        previous.addActionListener(e -> table.setCurrentPage(table.getCurrentPage() - 1));
        next.addActionListener(e -> table.setCurrentPage(table.getCurrentPage() + 1));
        table.getModel().addTableModelListener(e -> label.setText(
                "Page " + (table.getCurrentPage() + 1) + " of " + table.getTotalPages()));
        table.setCurrentPage(0);
        add(previous);
        add(label);
        add(next);
    }
}
