/*
 * Reads a solution from an XML file found through ProblemIndex and passes the file's directory as
 * the image location. The comment and book operations have no backing store here: they do nothing
 * or return 0, an empty string or null. The one exception is saveCommentsUser, which always
 * throws.
 */
package belroria.solution;

import belroria.BookInfo;
import belroria.BelroRiaException;
import belroria.BelroRiaExceptionSolutionNotFound;
import belroria.ProblemID;
import belroria.ProblemIndex;

import java.io.File;

import sb.client.data.SbRecordSet;
import sb.util.SbFile;

public class SolutionReaderImplFileSystem implements SolutionReader {

    public void releaseResources() {
    }

    public Solution readSolution(String sSourceGUID, String sTemplateDir) throws BelroRiaException {
        try {
            // The guid is mapped to a ProblemID whose XML path gives both the file to read and,
            // through its parent directory, the base for the solution's images.
            ProblemID probID = ProblemIndex.getInstance().mapSolutionGUID(sSourceGUID);
            String sPath = probID.getPathToXML();
            File solFile = new File(sPath);
            String solutionPath = solFile.getParent();
            
            String sXML = new SbFile(sPath).getFileContents().toString();
            
            Solution[] solutions =  SolutionParser.parseXML(sXML,sTemplateDir,solutionPath);
	        // Only the first parsed solution is returned.
	        return solutions[0];
	    } catch (BelroRiaException  se) {
	        throw se;  
	    } catch (Exception e) {
	    	// Non-BelroRia failures, such as a missing file, become not-found with the cause's
	    	// message.
	    	throw new BelroRiaExceptionSolutionNotFound(e.getMessage());
	    } 
    }

    public int countRemoveSolutionCandiates(ProblemID prob) throws BelroRiaException {
        // Both removal calls report zero rows and change nothing.
        return 0;
    }

    public int removeSolutions(ProblemID prob) throws BelroRiaException {
        return 0;
    }

    public String getComments(String sProblemGUID) throws BelroRiaException {
        return "";
    }

    public SbRecordSet getCommentsSinceDate(String sDateSince)
            throws BelroRiaException {
        // Callers get null here, not an empty record set.
        return null;
    }

    public SbRecordSet getCommentsUserSinceDate(String sDateSince)
            throws BelroRiaException {
        return null;
    }

    public void deleteComments(String sProblemGUID) throws BelroRiaException {        
    }

    public void saveComments(String sProblemGUID, String sComments) throws BelroRiaException {
    }
    
    public void saveCommentsUser(String sProblemGUID, String sUserInfo, String sComments) throws BelroRiaException {
        // Unlike the other comment writers in this class, which silently do nothing, this one
        // fails.
        throw new BelroRiaException("Not implemented");
    }

    public BookInfo getBookInfo(String sBookKey) throws BelroRiaException {
        return null;
    }

    public String[] getBooksInCatagory(String sCategory)
            throws BelroRiaException {
        return null;
    }

}
