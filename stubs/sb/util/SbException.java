/* Stand-in for the sb data-access library's exception. */
package sb.util;

public class SbException extends Exception {
    public SbException(String msg) {
        super(msg);
    }

    public SbException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
