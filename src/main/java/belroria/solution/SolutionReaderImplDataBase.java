/*
 * Reads solutions, solution comments and book metadata from the SOLUTIONS, SOLUTIONCOMMENTS,
 * SOLUTIONCOMMENTS_USER, BOOKINFO and BOOKINFO_CATEGORIES tables through the configured data
 * source. Each public method takes a connection from that source per call and prepares a
 * parameterized statement. The read methods other than readSolution wrap the result in an
 * SbRecordSet and close the statement before reading rows from it. removeSolutions and
 * countRemoveSolutionCandiates share one generated LIKE clause and one binding step. Public
 * methods wrap failures in BelroRiaException, and only readSolution and removeSolutions lock the
 * instance.
 */
package belroria.solution;

import belroria.BookInfo;
import belroria.BelroRiaException;
import belroria.BelroRiaExceptionSolutionNotFound;
import belroria.BelroRiaProperties;
import belroria.ProblemID;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

import sb.client.data.SbRecordSet;
import sb.client.data.SbRecordSetFromResultSet;
import sb.client.data.SbRecordSetRow;
import sb.datasource.DataSource;
import sb.datasource.DataSourceManager;
import sb.server.SbDBConnection;
import sb.util.SbException;
import sb.util.SbUtilities;

/** SolutionReader implementation which reads data from
 * a relational database.
 * 
 *
 */
public class SolutionReaderImplDataBase implements SolutionReader {
	/**
	 * Resolved once by the constructor; every public method draws its connections from it.
	 */
	DataSource _source;
	/**
	 * Set only by getPrepStatement, which opens this connection and the lookup statement together
	 * from the properties' data-source object.
	 */
	Connection _connection;
	PreparedStatement _psLookup;
	
    /** Constructor
     * 
     */
    public SolutionReaderImplDataBase() throws BelroRiaException {
        try {
        	// The configured source name is resolved through DataSourceManager once, at
        	// construction.
        	String sSource = BelroRiaProperties.getInstance().getDataSource();
            _source = DataSourceManager.getInstance().getDataSource(sSource);
        } catch (Exception e) {
            // Any failure to look up the configured data source surfaces as a BelroRiaException.
            throw new BelroRiaException(e,"Could not create new SolutionReaderImplDataBase");
        }
    }

    private SbDBConnection getSBConnection() throws SbException {
    	return  _source.getSbDBConnection();
    }
    
    /** Count the number of solutions which would be removed with removeSolutions().
     * 
     */
    public int countRemoveSolutionCandiates(ProblemID prob) throws BelroRiaException {
        // Uses the same WHERE text and bindings as removeSolutions, so at the moment of the call
        // it counts the rows that delete would remove; the single COUNT(*) cell is converted with
        // SbUtilities.getInt.
        try {
            String sSql = "SELECT COUNT(*) FROM SOLUTIONS WHERE ";
            sSql += getSolutionSetWhere(prob);
            PreparedStatement prep = _source.getSbDBConnection().getConnection().prepareStatement(sSql);
            bindSolutionSet(prep, prob);
            SbRecordSet rs = new SbRecordSetFromResultSet(prep.executeQuery(),"count");            
            prep.close();
            return SbUtilities.getInt(rs.getRow(0).getColumnValue(0));
        } catch (Exception e) {
            throw new BelroRiaException(e,"Error counting solutions to delete");
        }            
    }
    
   
    /**
     * The argument is not read: the clause is fixed, with five LIKE placeholders in the order
     * BOOKTITLE, CHAPTERTITLE, SECTIONTITLE, PROBLEMSET, PROBLEMNUMBER, which bindSolutionSet
     * fills by position; the parentheses keep it one term.
     */
    private String getSolutionSetWhere(ProblemID prob) {
        String sSql = "(BOOKTITLE like ?";
        sSql += " AND CHAPTERTITLE like ?";
        sSql += " AND SECTIONTITLE like ?";
        sSql += " AND PROBLEMSET like ?";
        sSql += " AND PROBLEMNUMBER like ?";
        sSql += ")";
 
        return sSql;
    }

    private void bindSolutionSet(PreparedStatement prep, ProblemID prob) throws SQLException {
        // A null or empty field binds as "%", which matches any non-null value. For example, book
        // "alg1" with every other field empty selects all rows whose BOOKTITLE is like "alg1".
        // Values are passed as LIKE patterns, so a "%" or "_" inside them also acts as a wildcard.
        prep.setString(1, SbUtilities.ifNullOrEmpty("%",prob.getBook()));
        prep.setString(2, SbUtilities.ifNullOrEmpty("%",prob.getChapter()));
        prep.setString(3, SbUtilities.ifNullOrEmpty("%",prob.getSection()));
        prep.setString(4, SbUtilities.ifNullOrEmpty("%",prob.getProblemSet()));
        prep.setString(5, SbUtilities.ifNullOrEmpty("%",prob.getProblemNumber()));
    }
    
    
    /** Remove all "like" solutions as specified in ProblemID
     * 
     */
    public synchronized int removeSolutions(ProblemID prob) throws BelroRiaException {
        // Returns the executeUpdate row count; a ProblemID with every field empty binds five "%"
        // patterns and so matches every row whose five columns are non-null.
        try {
            String sSql = "DELETE FROM SOLUTIONS WHERE ";
            sSql += getSolutionSetWhere(prob);
                      
            PreparedStatement prep = _source.getSbDBConnection().getConnection().prepareStatement(sSql);
            bindSolutionSet(prep, prob);
            int iDeleted = prep.executeUpdate();
            prep.close();
            return iDeleted;
        } catch (Exception e) {
            throw new BelroRiaException(e,"Error deleting solutions");
        }            
    }

    /**
     * Reuses the cached lookup statement while its connection is open; otherwise opens a new
     * connection and prepares the statement on it.
     */
    private PreparedStatement getPrepStatement() throws Exception {
    	boolean isnew=false;
    	try {
    		isnew = (_connection == null || _connection.isClosed());
    	}
    	catch (Exception e) {
    		// If isClosed itself throws, the connection is treated as unusable and replaced.
    		isnew = true;
    	}
    	if (isnew) {
    		_connection = BelroRiaProperties.getInstance().getDataSourceObject().getConnection();
    		_psLookup = _connection.prepareStatement("select SOLUTIONXML FROM SOLUTIONS WHERE PROBLEMINDEX = ?");
    	}
    	return _psLookup;
    }
    
    /**
     * The inner join means a solution whose BOOKTITLE has no BOOKINFO row returns no row and is
     * reported as not found.
     */
    private final static String GET_SOLUTION_QUERY =
    	 "select s.solutionxml, b.tutor_title from SOLUTIONS s, BOOKINFO b " +
    	 "where s.problemindex = ? and s.booktitle = b.textcode";
    
	/**
	 * Read the solution for the given source object GUID. 
	 * 
	 * @param sSourceGUID used as key in the database
	 * @return Solution object
	 * @throws BelroRiaException 
	 */
    public synchronized Solution readSolution(String sSourceGUID, String sTemplateDir) throws BelroRiaException {
    	 PreparedStatement stmt=null;
        // Locks the instance; the statement is closed in finally whether or not a solution is
        // found, and closing it also closes its result set.
        try {
        	Connection conn = getSBConnection().getConnection();
        	stmt = conn.prepareStatement(GET_SOLUTION_QUERY);
        	stmt.setString(1, sSourceGUID);
        	ResultSet rs = stmt.executeQuery();
        	if (!rs.first()) {
        		throw new BelroRiaExceptionSolutionNotFound(sSourceGUID);
        	}
        	String sXML = rs.getString(1);
	        BelroRiaProperties hmProps = BelroRiaProperties.getInstance();
	        ProblemID pid = new ProblemID(sSourceGUID);
	        StringBuilder imageDirSb = new StringBuilder();
	        // The image directory is the image root, "/", the solution path, a slash if one is
	        // missing, then the guid: root "/img" and path "a/b" give "/img/a/b/" followed by the
	        // guid.
	        imageDirSb.append(hmProps.getSoulutionImageDir()).append("/").append(pid.getSolutionPath());        
	        if (!imageDirSb.toString().endsWith("/")) {
	            imageDirSb.append("/");
	        }
	        imageDirSb.append(sSourceGUID);
	        String imageDir=imageDirSb.toString();
	        
	        // Only the first parsed solution is returned, with its tutor title taken from the
	        // joined BOOKINFO column.
	        Solution[] solutions =  SolutionParser.parseXML(sXML, sTemplateDir, imageDir);
	        solutions[0].getID().setTutorTitle(rs.getString(2));
	        return solutions[0];
        } catch (BelroRiaException  se) {
            throw se;  
        } catch (Exception e) {
        	throw new BelroRiaExceptionSolutionNotFound(e.getMessage());
        } 
        finally {
        	if (stmt!=null)
        		try {
        			stmt.close();
            	}
            	catch(SQLException se) {
            		// A close failure is logged at info and swallowed, so it never replaces the
            		// method's result or exception.
            		LoggerFactory.getLogger(getClass()).info( "Error closing statement", se);
            	}
        }
    }

    public String getComments(String sSourceGUID) throws BelroRiaException {
        try {
            String sQuery = "SELECT * FROM SOLUTIONCOMMENTS WHERE PROBLEMINDEX = ?";
            PreparedStatement prep = getSBConnection().getConnection().prepareStatement(sQuery);
            prep.setString(1, sSourceGUID);
            SbRecordSet rs = new SbRecordSetFromResultSet(prep.executeQuery(),"comments");
            prep.close();
            // With no row the result is an empty string; otherwise it is the COMMENTS column of
            // the first row.
            if(rs.getTotalRowCount()<=0)
                return "";
            else
                return rs.getRow(0).getString("COMMENTS");
        } catch(Exception e) {
            throw new BelroRiaException(e, "Could not get comments");
        }
    }
    
    public void saveComments(String sSourceGUID, String sComments) throws BelroRiaException {
        Connection conn = null;

        try {
            conn = getSBConnection().getConnection();
            
            // Deleting before inserting replaces any earlier comment for the guid, so this method
            // leaves one row per PROBLEMINDEX; both statements use the same connection.
            PreparedStatement stmt = conn.prepareStatement("DELETE FROM SOLUTIONCOMMENTS WHERE PROBLEMINDEX = ?");
            stmt.setString(1, sSourceGUID);
            stmt.executeUpdate();
            stmt.close();
            
            String sQuery = "INSERT INTO SOLUTIONCOMMENTS(PROBLEMINDEX, COMMENTS, COMMENTDATE) VALUES(?,?,?)";
            PreparedStatement prep = conn.prepareStatement(sQuery);
            prep.setString(1, sSourceGUID);                
            prep.setString(2,sComments);
            // COMMENTDATE is the current time wrapped as a java.sql.Date.
            prep.setDate(3,new Date(new java.util.Date().getTime()));
            prep.execute();
            prep.close();
        } catch (Exception e) {
            throw new BelroRiaException(e,"Could not save comments: " + e.getMessage());
        }        
    }
    
    public void saveCommentsUser(String sSourceGUID, String sUserInfo, String sComments) throws BelroRiaException {
        try {
            // Null or empty comments are ignored without error; otherwise each call appends a new
            // row, unlike saveComments, which replaces.
            if(sComments == null || sComments.length() == 0)
                return;             
            
            Connection conn = getSBConnection().getConnection();
            String sQuery = "INSERT INTO SOLUTIONCOMMENTS_USER(PROBLEMINDEX, USERINFO, COMMENTS, COMMENTDATE) VALUES(?,?,?,?)";            
            PreparedStatement prep = conn.prepareStatement(sQuery);
            prep.setString(1, sSourceGUID);                
            prep.setString(2, sUserInfo);
            prep.setString(3, sComments);
            prep.setDate(4,new Date(new java.util.Date().getTime()));
            prep.execute();            
            prep.close();
        } catch (Exception e) {
            throw new BelroRiaException(e,"Could not save user comments: " + e.getMessage());
        }                
    }
    
    public SbRecordSet getCommentsSinceDate(String sDate) throws BelroRiaException {
        String sQuery, sWhere="";
        
        try {
            // A null or empty date drops the filter and returns every row. The date is bound as a
            // string, so its comparison with COMMENTDATE follows the database's conversion rules.
            // Rows come newest first, with ties ordered by PROBLEMINDEX.
            boolean hasDate = sDate != null && sDate.length() > 0;
            if(hasDate)
                sWhere = "WHERE COMMENTDATE > ?";
            
            sQuery = "SELECT PROBLEMINDEX, COMMENTS, COMMENTDATE FROM SOLUTIONCOMMENTS " + sWhere;        
            sQuery += " ORDER BY COMMENTDATE DESC, PROBLEMINDEX";
            PreparedStatement stmt = getSBConnection().getConnection().prepareStatement(sQuery);
            if(hasDate)
                stmt.setString(1, sDate);
            SbRecordSet rs = new SbRecordSetFromResultSet(stmt.executeQuery(),"comments");
            stmt.close();
            return rs;
        } catch(Exception  se) {
            throw new BelroRiaException(se,"Error getting comments from database");
        }
    }
    
    public SbRecordSet getCommentsUserSinceDate(String sDate) throws BelroRiaException {
        String sQuery, sWhere="";
        SbRecordSet rs;
        
        try {
            // Same filtering and ordering as getCommentsSinceDate, but over the per-user table and
            // including COMMENTID.
            boolean hasDate = sDate != null && sDate.length() > 0;
            if(hasDate)
                sWhere = "WHERE COMMENTDATE > ?";
            
            sQuery = "SELECT COMMENTID, PROBLEMINDEX, COMMENTS, COMMENTDATE FROM SOLUTIONCOMMENTS_USER " + sWhere;        
            sQuery += " ORDER BY COMMENTDATE DESC, PROBLEMINDEX";
            
            Connection conn = getSBConnection().getConnection();            
            PreparedStatement stmt = conn.prepareStatement(sQuery);
            if(hasDate)
                stmt.setString(1, sDate);
            rs = new SbRecordSetFromResultSet(stmt.executeQuery(),"user_comments");
            stmt.close();
            return rs;
        } catch(Exception se) {
            throw new BelroRiaException(se,"Error getting user comments from database");
        }
    }
    
    public void deleteComments(String sProblemGUID) throws BelroRiaException {
        String sQuery = "DELETE FROM SOLUTIONCOMMENTS WHERE PROBLEMINDEX = ?";
        
        try {
            PreparedStatement prep = getSBConnection().getConnection().prepareStatement(sQuery);
            prep.setString(1, sProblemGUID);
            prep.executeUpdate();
            prep.close();
        } catch (Exception e) {
            throw new BelroRiaException(e,"Error saving comments");
        } 
    }
    
    public BookInfo getBookInfo(String sBookKey) throws BelroRiaException {
        try {
            String sSql = "SELECT * FROM BOOKINFO WHERE TEXTCODE = ?";
            PreparedStatement prep = _source.getSbDBConnection().getConnection().prepareStatement(sSql);
            prep.setString(1, sBookKey);
            SbRecordSet rs = new SbRecordSetFromResultSet(prep.executeQuery(),"bookinfo");
            prep.close();
            // A missing book throws with the key in the message; the catch below rethrows it
            // unchanged rather than wrapping it again.
            if(rs.getTotalRowCount() == 0)
                throw new BelroRiaException("Book not located in database '" + sBookKey + "'");
            SbRecordSetRow row = rs.getRow(0);
            String sAuthor = row.getString("AUTHOR");
            String sPublisher = row.getString("PUBLISHER");
            String sTitle = row.getString("TEXTNAME");
            String sEdition = row.getString("EDITION");            
            String sImageFile = row.getString("IMAGEFILE");
            String sThumbNail = row.getString("THUMBNAIL");
            String sCopyRight = row.getString("COPYRIGHT");
            String sComments = row.getString("COMMENTS");
            String sSolutionLink = row.getString("SOLUTION_LINK");            
            String sFeatures = row.getString("FEATURES");            
            String sIndexType = row.getString("INDEX_TYPE");
            // IS_CONTROLLED and grade_level are converted through SbUtilities; the other columns
            // pass through as strings.
            boolean bIsControlled = SbUtilities.getBoolean(row.getColumnValue("IS_CONTROLLED"));
            String sTutorTemplate = row.getString("TUTOR_TEMPLATE");
            int gradeLevel = SbUtilities.getInt(row.getColumnValue("grade_level"));
            
            return new BookInfo(sBookKey,sTitle,
                    sAuthor,sPublisher,sEdition,sCopyRight,sImageFile,sThumbNail,
                    sIndexType,sComments,bIsControlled,sSolutionLink,sFeatures,sTutorTemplate,
                    gradeLevel);
        } catch (BelroRiaException he) {
        	throw he;
        } catch (Exception e) {
            throw new BelroRiaException(e,"Error getting book information");
        }        
    }
    
    public String[] getBooksInCatagory(String sCategory) throws BelroRiaException {
        try {
            // Only books with a positive BOOKINFO loadorder are returned, ordered by the category
            // table's loadorder; no match yields an empty array.
            String sSql = "select b.TEXTCODE from BOOKINFO b, BOOKINFO_CATEGORIES c " +
                          "where b.textcode = c.textcode and b.loadorder > 0 and c.category = " +
                          "? " +
                          "order by c.loadorder";
            PreparedStatement prep = _source.getSbDBConnection().getConnection().prepareStatement(sSql);
            prep.setString(1, sCategory);
            SbRecordSet rs = new SbRecordSetFromResultSet(prep.executeQuery(),"books");
            prep.close();
            
            List<String> list = new ArrayList<String>();
            for(int i=0;i < rs.getTotalRowCount();i++)
                list.add(rs.getRow(i).getString("TEXTCODE"));
            return list.toArray(new String[]{});
        } catch (Exception e) {
            throw new BelroRiaException(e,"Error getting book information for catagory");
        }
    }
}
