package belroria.solution;

/** A rendered solution: the merged fragment and the steps as a JSON array. */
public class SolutionParts {
    String mainHtml, data;

    public SolutionParts(String mainHtml, String data) {
        this.mainHtml = mainHtml;
        this.data = data;
    }

    public String getMainHtml() {
        return mainHtml;
    }

    public String getData() {
        return data;
    }
}
