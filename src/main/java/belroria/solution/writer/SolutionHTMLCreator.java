package belroria.solution.writer;

import belroria.solution.SolutionParts;

/** Renders a stored solution to HTML. */
public interface SolutionHTMLCreator {
    SolutionParts getSolutionHTML(TutorProperties tutorProps, String guid) throws Exception;
}
