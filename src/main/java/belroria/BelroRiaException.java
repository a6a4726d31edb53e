package belroria;

public class BelroRiaException extends Exception {
    public BelroRiaException(String msg) {
        super(msg);
    }

    public BelroRiaException(Throwable cause, String msg) {
        super(msg, cause);
    }
}
