/*
 * Runs one Echo2 session of the solution explorer. init builds a window whose top pane holds a
 * book selector, a menu bar with Open, Goto, Refresh and Logout, and an external event monitor,
 * then checks the admin cookie. Without that cookie the content is replaced by a login prompt;
 * with it, a goto request parameter opens an explorer at that problem. Every explorer opened is
 * kept in _listSE so that Refresh can reach it, and errors are routed to showError, which keeps at
 * most one visible error window.
 */
package belroria.echo2;

import echopointng.ExternalEventMonitor;
import echopointng.MenuBar;
import echopointng.MenuItem;
import echopointng.Separator;
import echopointng.externalevent.ExternalEvent;
import echopointng.externalevent.ExternalEventListener;

import belroria.BelroRiaProperties;
import belroria.BelroRiaUtilities;
import belroria.ProblemID;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.SplitPane;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.Window;
import nextapp.echo2.app.WindowPane;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.list.DefaultListModel;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webcontainer.command.BrowserRedirectCommand;

import org.slf4j.LoggerFactory;

import sb.client.data.SbRecordSet;

/** SolutionExplorer application, contains smaller SolutionExplorer(s)
 * 
 *
 */

public class SolutionExplorerApplication extends ApplicationInstance {

    ContentPane _contentPane;
    /**
     * Book list loaded once in init; both the select field and showSolutionExplorer(SolutionIndex)
     * read it by position.
     */
    DefaultListModel _lModel;
    SelectField _selectField;

	/**
	 * Returns the parameters of the request that started this application instance, read from the
	 * web container's context.
	 */
	public Map getParameters() {
		ContainerContext cc = (ContainerContext) getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME);
		return cc.getInitialRequestParameterMap();
	}



	@Override
	public Window init() {
		Window window = new Window();
        try {
            
            ExternalEventMonitor externalEventMonitor = new ExternalEventMonitor();
            // External events carrying a non-empty goto parameter open an explorer at that problem
            // index; every event, with or without it, prints a message.
            externalEventMonitor.addExternalEventListener(new ExternalEventListener()
            {
                public void externalEvent(ExternalEvent e)
                {
                    String gt = e.getParameter("goto");
                    if(gt != null && gt.length() > 0) {
                        ProblemID pid = new ProblemID(gt);
                        SolutionIndex si = new SolutionIndex(pid);
                        try { 
                            showSolutionExplorer(si);
                        }
                        catch(Exception ex) {
                            showError(ex,"Could not goto view");
                        }
                    }
                    System.out.println("External event raised");
                }
                
            });

        

	        _contentPane = new ContentPane();
	    
	        window.setContent(_contentPane);
	        
	        
	        window.setTitle("Belroria Solution Explorer: 2.1");
	        
	        getActive().addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					System.out.println("Property changed: " + evt);
					
				}
	        });

	        
	        // The book list must exist before the select field that views it and before any goto
	        // handling, which searches it.
	        _lModel = createBookListModel();
	   
	        _selectField = new SelectField(_lModel);
	        
	        // Choosing a book opens a new explorer window each time, and earlier windows stay
	        // open.
	        _selectField.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    showSolutionExplorer((BookData)_selectField.getSelectedItem());
                }
	        });
	        
	        SplitPane split = new SplitPane(SplitPane.ORIENTATION_VERTICAL_TOP_BOTTOM);
	        split.setSeparatorPosition(new Extent(75));
	        
	
	
            MenuBar mb = new MenuBar();
	        MenuItem mItem;
	        
	        mItem = new MenuItem("Open");
	        mItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showSolutionExplorer((BookData)_selectField.getSelectedItem());
                }
	        });
	        mb.add(mItem);
	        mb.add(new Separator());
	        
            final TextField tf = new TextField();
            // Shared by the text field and the Goto item, so pressing Enter in the field and
            // clicking Goto do the same thing; the text is lowercased before parsing, unlike the
            // external-event and request-parameter paths.
            ActionListener gotoL = new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    String gt = tf.getText();
                    ProblemID pid = new ProblemID(gt.toLowerCase());
                    SolutionIndex si = new SolutionIndex(pid);
                    try { 
                        showSolutionExplorer(si);
                    }
                    catch(Exception ex) {
                        showError(ex,"Could not goto view");
                    }
                }
            };
            mItem = new MenuItem("Goto");
            mItem.setToolTipText("Load the problemindex at left into a new explorer window");
            mItem.addActionListener(gotoL);
            
            tf.setWidth(new Extent(200));
            tf.setToolTipText("Enter full or partial solution index (TEXTNAME_CHAP_SEC_PROBSET_PROBNUM_PAGE)");
            tf.addActionListener(gotoL);
            mb.add(tf);
            mb.add(mItem);
            mb.add(new Separator());

            mItem = new MenuItem("Refresh");
            mItem.setToolTipText("Refresh all windows with database");
            mItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    refreshAllWindows();
                }
            });
            mb.add(mItem);
            mb.add(new Separator());
            
            mb.add(new Separator());
            mItem = new MenuItem("Logout");
            mItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doLogout();
                }
            });
            mb.add(mItem);


            Column col = new Column();
            col.add(externalEventMonitor);

            split.setBackground(Color.LIGHTGRAY);
            
            Row header = new Row();
            Row row = new Row();
            row.add(new Label("Select a book: "));
            row.add(_selectField);
            row.add(mb);
            row.add(header);
            col.add(row);
	        
	
            split.add(col);
            
    			
	
	
	        _contentPane.add(split);
	
    		// The admin check runs after the normal layout has been built; a missing or empty
    		// belroria_admin cookie discards all of it through removeAll.
    		Cookie[] cookies = SolutionExplorerServlet.getCookies();
    		String admin = BelroRiaUtilities.getCookie(cookies,"belroria_admin");
    		if(admin == null || admin.length() == 0) {
	
    			_contentPane.removeAll();
    		    WindowPane ew = new WindowPane();
    		    SplitPane sp = new SplitPane(SplitPane.ORIENTATION_VERTICAL_TOP_BOTTOM);
    		    ew.setBackground(Color.YELLOW);
    		    Label l = new Label("You must be logged in as a Belroria Administrator");
    		    Button b = new Button("Try Again");
    		    b.setWidth(new Extent(100));
    		    b.setBackground(Color.RED);
    		    // Try Again sends the browser to the logout servlet, the same as the Logout menu
    		    // item.
    		    b.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        doLogout();
                    }
    		    	
    		    });
    		    sp.add(l);
    		    sp.add(b);
    		    ew.add(sp);
    		    _contentPane.add(ew);
    		}
    		else {
    			
    			Map init = getParameters();
    			// parameter map is sent from explorer

    			Object o = init.get("goto");
            						
    			// The container supplies each parameter as a String array, and only the first
    			// value of goto is used.
    			if(o != null) {
					String as[] = (String[])o;
					ProblemID pid = new ProblemID(as[0]);
					SolutionIndex si = new SolutionIndex(pid);
					
					showSolutionExplorer(si);
    			}
    		}
        }
        catch(Exception e) {
            // Any failure during setup shows an error but still returns the window, so the session
            // starts with whatever had been built.
            showError(e,"Could not start the Solution Explorer");
        }
			
		return window;
	}


    /** Call the refresh() method on all child windows.
     * 
     */
    public void refreshAllWindows() {
        // A failure in one explorer's refresh is printed, and the loop goes on with the next
        // explorer.
        for(int i=0;i < _listSE.size(); i++) {
            try { 
                _listSE.get(i).refresh();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /** Add the given WindownPane to the content pane.
     * 
     * @param window
     */
    public void addWindow(WindowPane window) {
    	_contentPane.add(window);
    }
    
    /** Relocate user to the log-out servlet.
     * 
     */
    private void doLogout() {
		// The redirect is queued as a command for the browser rather than performed at this point.
		ApplicationInstance.getActive().enqueueCommand(new BrowserRedirectCommand("/solutionexplorer_logout"));
    }
    
    /**
     * Every explorer created by showSolutionExplorer(BookData) is added here, and
     * refreshAllWindows walks this list.
     */
    List<SolutionExplorer> _listSE = new ArrayList<SolutionExplorer>();
    /**
     * Last error window shown; showError replaces it while it is still visible.
     */
    ErrorWindow _errorWindow;
    /** Create a new SolutionExplorer window for the given book. 
     * 
     * @param book
     */
    private SolutionExplorer showSolutionExplorer(BookData book) {
        
        // Each call makes a new 600 by 400 window titled with the book's text code.
        WindowPane window = new WindowPane("Exploring '" + book.getTextCode() + "'", new Extent(600), new Extent(400));

        SolutionExplorer se = new SolutionExplorer(book);
        _listSE.add(se);
        window.add(se);
        _contentPane.add(window);
        
        return se;
    }
    
    public void showSolutionTable() {
        
        WindowPane wp = new WindowPane();
        
        _contentPane.add(wp);
    }
    
    /** Create a new SolutionExplorer window for the given SolutionIndex.
     *  This will search the book list for the textcode matching the SolutionIndex.
     *  
     * @param si Solution index to restore browser to.
     */
    public void showSolutionExplorer(SolutionIndex si) throws Exception {
        
        boolean found = false;
        SolutionExplorer se = null;
        // Linear search of the book list for the first book whose text code equals the index's;
        // that book is also selected in the drop-down.
        for(int i=0; i < _lModel.size(); i++) {
            BookData bd = (BookData)_lModel.get(i); 
            if(bd.getTextCode().equals(si.textcode)){
                _selectField.setSelectedIndex(i);
                se = showSolutionExplorer(bd);
                found = true;
                break;
            }
        }
        if(!found) {
            // A new, empty exception is passed so that the log and the error window carry an
            // exception class name.
            showError(new Exception(),"No such book '" + si.textcode + "'");
        }
        // se stays null when no book matched, so gotoIndex is called only on a newly opened
        // explorer.
        if (se != null) {
            se.gotoIndex(si);
        }
        
    }
    
    /** Get the BookData objects for each book as a DefaultListModel
     * 
     * @return List model for each book.
     */
    private DefaultListModel createBookListModel() {
        
        DefaultListModel lm = new DefaultListModel();
        try {
            // Rows are ordered by text code, so the drop-down lists the books in that order; on
            // failure an error is shown and the list is returned empty.
            String sql = "select textname, textcode, pubdate,publisher, author, imagefile from BOOKINFO order by textcode";
            SbRecordSet rs = BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection().createRecordSet("", sql);
            
            int t = rs.getTotalRowCount();
            for(int i=0;i < t; i++) {
                lm.add(new BookData(rs.getRow(i)));
            }
        }
        catch(Exception e) {
            showError(e,"Could not read the book list");
        }
        return lm;
    }
    
    /** Get the basic book data.
     * 
     */
    private SbRecordSet getBookListRecordSet() {
        try {
            // Returns null when the query fails, after printing the stack trace.
            String sql = "select textname, textcode, pubdate, author, imagefile from BOOKINFO order by textcode";
            return BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection().createRecordSet("", sql);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** Show an error window with given throwble and description.
     * 
     * @param th
     * @param msg
     */
    public void showError(Throwable th, String msg) {
        // Only non-null throwables are logged, at info level.
        if(th != null)
            LoggerFactory.getLogger(getClass()).info("Error",th);
        
        // remove any visible error window
        if(_errorWindow != null && _errorWindow.isVisible()) {
            _errorWindow.setVisible(false);
            _errorWindow.dispose();
            _errorWindow = null;
        }
        
        // The ErrorWindow constructor makes itself modal and visible, and addWindow places it in
        // the content pane.
        _errorWindow = new ErrorWindow(th, msg);
        addWindow(_errorWindow);
    }
}
