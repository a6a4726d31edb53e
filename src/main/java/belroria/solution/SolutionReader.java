package belroria.solution;

import belroria.BelroRiaException;
import belroria.BookInfo;
import belroria.ProblemID;

import sb.client.data.SbRecordSet;

/** Reads solutions, their comments and book information from a store. */
public interface SolutionReader {
    Solution readSolution(String sSourceGUID, String sTemplateDir) throws BelroRiaException;

    int countRemoveSolutionCandiates(ProblemID prob) throws BelroRiaException;

    int removeSolutions(ProblemID prob) throws BelroRiaException;

    String getComments(String sProblemGUID) throws BelroRiaException;

    void saveComments(String sProblemGUID, String sComments) throws BelroRiaException;

    void saveCommentsUser(String sProblemGUID, String sUserInfo, String sComments) throws BelroRiaException;

    SbRecordSet getCommentsSinceDate(String sDateSince) throws BelroRiaException;

    SbRecordSet getCommentsUserSinceDate(String sDateSince) throws BelroRiaException;

    void deleteComments(String sProblemGUID) throws BelroRiaException;

    BookInfo getBookInfo(String sBookKey) throws BelroRiaException;

    String[] getBooksInCatagory(String sCategory) throws BelroRiaException;
}
