package belroria;

public class BelroRiaExceptionSolutionNotFound extends BelroRiaException {
    public BelroRiaExceptionSolutionNotFound(String msg) {
        super(msg);
    }
}
