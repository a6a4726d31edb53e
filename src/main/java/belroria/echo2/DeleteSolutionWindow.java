/*
 * Shows the fields of one solution index, the number of SOLUTIONS rows that match it, and a Delete
 * button. The count comes from getWillDelete, which runs a count query with the same WHERE clause
 * from SolutionIndex.getWhere that doDelete later uses. On a click, doDelete removes those rows,
 * notifies the listener passed to the constructor with a "delete ok" event, then hides and
 * disposes the window.
 */
package belroria.echo2;

import echopointng.PushButton;

import belroria.BelroRiaProperties;

import java.sql.Connection;
import java.sql.Statement;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.WindowPane;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

import sb.client.data.SbRecordSet;
import sb.util.SbUtilities;

/** Window that allows a user to delete solutions
 * 
 */
public class DeleteSolutionWindow extends WindowPane {

    SolutionIndex _solInd;
    ActionListener _listener;
	public DeleteSolutionWindow(SolutionIndex si, ActionListener al) {
	    _solInd = si;
	    _listener = al;

	    Column colMain = new Column();

	    colMain.add(new Label("Book: " + si.getTextcode()));
	    colMain.add(new Label("Chapter: " + si.getChapter()));
	    colMain.add(new Label("Section: " + si.getSection()));
	    colMain.add(new Label("Problem Set: " + si.getProbset()));
	    colMain.add(new Label("Page: " + si.getPagenumber()));
	    colMain.add(new Label("Problem Number: " + si.getProbnum()));
	    
	    // The count is taken once, when the window is built, so it can differ from the rows
	    // actually removed if the table changes before the button is pressed; on a query error it
	    // shows 0.
	    int willDelete = getWillDelete(si);
        colMain.add(new Label("Will Delete == " + willDelete));
	    
	    PushButton pButton = new PushButton("Delete");
	    pButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doDelete(_solInd);
            } 
	    });
	    colMain.add(pButton);
	    add(colMain);
	}
	
	/** Delete records for given SolutionIndex.  
	 * @param si
	 */
	private void doDelete(SolutionIndex si) {
	    setTitle("Delete Solutions: " + si);
	    
	    Connection conn=null;
	    try {
	        String sql = "DELETE  FROM SOLUTIONS " + SolutionIndex.getWhere(si);
	        conn = BelroRiaProperties.getInstance().getDataSourceObject().getConnection();
	        
	        Statement stmt = conn.createStatement();
	        stmt.executeUpdate(sql);
	        // The caller's listener runs only after executeUpdate returns without an exception,
	        // and before the window closes; on failure the window stays open and an error window
	        // is shown instead.
	        _listener.actionPerformed(new ActionEvent(this, "delete ok"));
            setVisible(false);
            dispose();
	    }
	    catch(Exception e) {
	        SolutionExplorerServlet.getApp().showError(e,"There was an error deleting records");
	    }
	    finally {
	        // The connection is closed whether or not the delete succeeded, and a failure while
	        // closing is ignored.
	        if(conn != null) {
	            try {
	                conn.close();
	            }
	            catch(Exception e) {
	                // ignore
	            }
	        }
	    }
	}
	
	/** Get number of records that will be deleted for given SolutionIndex
	 * @param si
	 */
	public static int getWillDelete(SolutionIndex si) {
	    
	    try {
	        String sql = "select count(*) FROM SOLUTIONS " + SolutionIndex.getWhere(si);
	        SbRecordSet rs = BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection().createRecordSet("query", sql);
	        // Reads the first column of the first row of the count result and converts it to an
	        // int.
	        return SbUtilities.getInt(rs.getRow(0).getColumnValue(0));        
	    }
	    catch(Exception e) {
	        SolutionExplorerServlet.getApp().showError(e,"Could not count the solutions to delete");
	    }
	    // Reached only when the count query fails, after the error window has been shown.
	    return 0;
	}
}
