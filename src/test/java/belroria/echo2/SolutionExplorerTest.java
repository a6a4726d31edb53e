package belroria.echo2;

import static org.junit.Assert.*;

import belroria.ProblemID;
import belroria.TestDb;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.Table;
import nextapp.echo2.app.list.ListSelectionModel;
import nextapp.echo2.app.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

public class SolutionExplorerTest {
    SolutionExplorerApplication app = new SolutionExplorerApplication();

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        TestDb.exec("INSERT INTO BOOKINFO(TEXTCODE, TEXTNAME) VALUES('geo', 'Geometry')");
        TestDb.solution("alg1_2_1_a_5_40", "x");
        TestDb.solution("alg1_2_1_a_6_40", "x");
        TestDb.solution("alg1_2_1_a_7_41", "x");
        TestDb.solution("alg1_2_1_b_1_42", "x");
        TestDb.solution("alg1_3_1_o'k_1_50", "x");
        ApplicationInstance.setActive(app);
        app.doInit(); // no request, so no admin cookie: the book list is loaded, no explorer opened
    }

    static SolutionIndex index(String guid) {
        return new SolutionIndex(new ProblemID(guid));
    }

    @Test
    public void where() {
        assertEquals("WHERE BOOKTITLE = 'alg1' AND CHAPTERTITLE = '2' AND SECTIONTITLE = '1' AND PROBLEMSET = 'a'"
                + " AND PROBLEMNUMBER = '5' AND PAGENUMBER = '40'", SolutionIndex.getWhere(index("alg1_2_1_a_5_40")));
        assertEquals("WHERE BOOKTITLE = 'alg1' AND CHAPTERTITLE = '3' AND SECTIONTITLE = '1' AND PROBLEMSET = 'o''k'",
                SolutionIndex.getWhere(index("alg1_3_1_o'k")));
        assertEquals(1, DeleteSolutionWindow.getWillDelete(index("alg1_3_1_o'k")));
        assertEquals(4, DeleteSolutionWindow.getWillDelete(index("alg1_2")));
    }

    @Test
    public void gotoCountsAndDelete() throws Exception {
        app.showSolutionExplorer(index("alg1_2_1_a__40"));
        SolutionExplorer se = app._listSE.get(0);
        app.doValidation();
        assertEquals("Chapter 2, Section 1, Set a [3]", se._setList.getSelectedValue().toString());
        assertEquals(3, se._sets.size());
        assertEquals("Page: 40 [2]", se._pageList.getSelectedValue().toString());
        assertEquals(2, ((Table) se._tableHolder.getComponent(0).getComponent(0)).getModel().getRowCount());

        ((Button) se.getComponent(0).getComponent(2)).doAction();
        Component[] windows = app.getDefaultWindow().getContent().getComponents();
        DeleteSolutionWindow dw = (DeleteSolutionWindow) windows[windows.length - 1];
        Component[] labels = dw.getComponent(0).getComponents();
        assertEquals("Will Delete == 2", ((Label) labels[6]).getText());
        ((Button) labels[7]).doAction();

        assertEquals(1, DeleteSolutionWindow.getWillDelete(index("alg1_2_1_a")));
        assertEquals("Chapter 2, Section 1, Set a [1]", se._setList.getSelectedValue().toString());
        assertEquals("Page: 41 [1]", se._pages.get(0).toString());
    }

    @Test
    public void unknownBook() throws Exception {
        app.showSolutionExplorer(index("nobook_1"));
        assertTrue(app._listSE.isEmpty());
        assertTrue(app._errorWindow.isVisible());
    }

    @Test
    public void sortedSelection() {
        DefaultTableModel m = new DefaultTableModel(1, 3);
        m.setValueAt("c", 0, 0);
        m.setValueAt("a", 0, 1);
        m.setValueAt("b", 0, 2);
        TableSorter ts = new TableSorter(m);
        ts.sortByColumn(0);
        TableSorterSelectionModel sel = new TableSorterSelectionModel(ts);
        sel.setSelectionMode(ListSelectionModel.MULTIPLE_SELECTION);
        sel.setSelectedIndex(1, true); // "b"
        sel.setSelectedIndex(2, true); // "c"
        assertEquals(1, sel.getMinSelectedIndex());
        assertEquals(2, sel.getMaxSelectedIndex());
    }
}
