package belroria.echo2;

import echopointng.PushButton;

import belroria.BelroRiaProperties;
import belroria.ProblemID;

import java.sql.PreparedStatement;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.ListBox;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.list.DefaultListModel;

import sb.client.data.SbRecordSet;
import sb.client.data.SbRecordSetFromResultSet;
import sb.client.data.SbRecordSetRow;
import sb.util.SbUtilities;

/** The window of one book: its problem sets and the pages of the selected set, with their solution
 * counts, the solutions of the selection in a BookTable, and a Delete button for the selection.
 */
public class SolutionExplorer extends Column {

    private static final String SET_WHERE =
        " FROM SOLUTIONS WHERE BOOKTITLE = ? AND CHAPTERTITLE = ? AND SECTIONTITLE = ? AND PROBLEMSET = ?";

    BookData _book;
    DefaultListModel _sets = new DefaultListModel();
    DefaultListModel _pages = new DefaultListModel();
    ListBox _setList = new ListBox(_sets);
    ListBox _pageList = new ListBox(_pages);
    Column _tableHolder = new Column();

    public SolutionExplorer(BookData book) {
        _book = book;
        _setList.addActionListener(e -> {
            _pageList.getSelectionModel().clearSelection();
            refresh();
        });
        _pageList.addActionListener(e -> refresh());
        PushButton delete = new PushButton("Delete");
        delete.addActionListener(e -> SolutionExplorerServlet.getApp().addWindow(
                new DeleteSolutionWindow(getSelection(), e2 -> refresh())));
        Row row = new Row();
        row.add(_setList);
        row.add(_pageList);
        row.add(delete);
        add(row);
        add(_tableHolder);
        refresh();
    }

    /** The book, and the problem set and page where one is selected. */
    SolutionIndex getSelection() {
        ProblemSetData ps = (ProblemSetData) _setList.getSelectedValue();
        PageNumberData pn = (PageNumberData) _pageList.getSelectedValue();
        String guid = _book.getTextCode();
        if (ps != null)
            guid += "_" + ps.chapter + "_" + ps.section + "_" + ps.problemSet + "_";
        if (pn != null)
            guid += "_" + pn.getPage();
        return new SolutionIndex(new ProblemID(guid));
    }

    /** Reloads the lists, their counts and the table from the database, keeping the selection. */
    public void refresh() {
        try {
            gotoIndex(getSelection());
        } catch (Exception e) {
            SolutionExplorerServlet.getApp().showError(e, "Could not read the solutions of '" + _book.getTextCode() + "'");
        }
    }

    /** Reloads the lists and selects the first problem set, and the page, that match si. */
    public void gotoIndex(SolutionIndex si) throws Exception {
        _setList.getSelectionModel().clearSelection();
        _pageList.getSelectionModel().clearSelection();
        _sets.removeAll();
        _pages.removeAll();
        SbRecordSet rs = query("SELECT CHAPTERTITLE, SECTIONTITLE, PROBLEMSET, COUNT(*) FROM SOLUTIONS WHERE BOOKTITLE = ?"
                + " GROUP BY CHAPTERTITLE, SECTIONTITLE, PROBLEMSET ORDER BY 1, 2, 3", _book.getTextCode());
        for (int i = 0; i < rs.getTotalRowCount(); i++) {
            SbRecordSetRow r = rs.getRow(i);
            ProblemSetData ps = new ProblemSetData(r.getString("CHAPTERTITLE"), r.getString("SECTIONTITLE"),
                    r.getString("PROBLEMSET"), SbUtilities.getInt(r.getColumnValue(3)));
            _sets.add(ps);
            if (_setList.getSelectedValue() == null && si.chapter.length() > 0 && matches(si.chapter, ps.chapter)
                    && matches(si.section, ps.section) && matches(si.probset, ps.problemSet))
                _setList.setSelectedIndex(i);
        }
        ProblemSetData ps = (ProblemSetData) _setList.getSelectedValue();
        String sql = "SELECT PROBLEMINDEX, CHAPTERTITLE, SECTIONTITLE, PROBLEMSET, PROBLEMNUMBER, PAGENUMBER";
        if (ps == null) {
            rs = query(sql + " FROM SOLUTIONS WHERE BOOKTITLE = ? ORDER BY PROBLEMINDEX", _book.getTextCode());
        } else {
            rs = query("SELECT PAGENUMBER, COUNT(*)" + SET_WHERE + " GROUP BY PAGENUMBER ORDER BY 1",
                    _book.getTextCode(), ps.chapter, ps.section, ps.problemSet);
            for (int i = 0; i < rs.getTotalRowCount(); i++) {
                int page = SbUtilities.getInt(rs.getColumnValue(i, 0));
                _pages.add(new PageNumberData(ps, page, SbUtilities.getInt(rs.getColumnValue(i, 1))));
                if (String.valueOf(page).equals(si.pagenumber))
                    _pageList.setSelectedIndex(i);
            }
            PageNumberData pn = (PageNumberData) _pageList.getSelectedValue();
            rs = query(sql + SET_WHERE + " AND PAGENUMBER LIKE ? ORDER BY PROBLEMINDEX", _book.getTextCode(),
                    ps.chapter, ps.section, ps.problemSet, pn == null ? "%" : String.valueOf(pn.getPage()));
        }
        _tableHolder.removeAll();
        _tableHolder.add(new BookTable(rs));
    }

    private static boolean matches(String wanted, String value) {
        return wanted.length() == 0 || wanted.equals(value);
    }

    private SbRecordSet query(String sql, String... values) throws Exception {
        try (PreparedStatement prep = BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection()
                .getConnection().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                prep.setString(i + 1, values[i]);
            return new SbRecordSetFromResultSet(prep.executeQuery(), "solutions");
        }
    }
}
