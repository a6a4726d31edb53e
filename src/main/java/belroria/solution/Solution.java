package belroria.solution;

import belroria.ProblemID;

import java.util.List;

/** One parsed solution: its problem, its steps as markup, and the folders it was read with. */
public class Solution {
    ProblemID id;
    List<String> steps;
    String templateDir, imageDir;

    public Solution(ProblemID id, List<String> steps, String templateDir, String imageDir) {
        this.id = id;
        this.steps = steps;
        this.templateDir = templateDir;
        this.imageDir = imageDir;
    }

    public ProblemID getID() {
        return id;
    }

    public List<String> getSteps() {
        return steps;
    }

    public String getTemplateDir() {
        return templateDir;
    }

    public String getImageDir() {
        return imageDir;
    }
}
