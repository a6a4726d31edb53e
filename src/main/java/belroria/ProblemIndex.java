package belroria;

/** Maps solution guids to problem ids. */
public class ProblemIndex {
    private static final ProblemIndex __instance = new ProblemIndex();

    public static ProblemIndex getInstance() {
        return __instance;
    }

    public ProblemID mapSolutionGUID(String guid) {
        return new ProblemID(guid);
    }
}
