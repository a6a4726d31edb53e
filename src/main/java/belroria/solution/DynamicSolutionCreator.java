/*
 * Serves the solution data, main HTML and help-resource HTML for a guid through one shared
 * instance. Rendered parts come from a Velocity-backed creator and are cached per guid inside the
 * instance. A flush drops the instance, and with it the cache, so the next getInstance builds a
 * fresh creator and an empty cache.
 */
package belroria.solution;

import belroria.BelroRiaUtilities;
import belroria.ProblemID;
import belroria.flusher.Flushable;
import belroria.flusher.BelroriaFlusher;
import belroria.inmh.writer.INeedMoreHelpResourceListWriter;
import belroria.solution.writer.SolutionHTMLCreator;
import belroria.solution.writer.SolutionHTMLCreatorIimplVelocity;
import belroria.solution.writer.TutorProperties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Provide services that will dynamically create solutions.
 *
 */

public class DynamicSolutionCreator {
    
    static private DynamicSolutionCreator __instance;
        
    SolutionHTMLCreator creator;

    public static synchronized DynamicSolutionCreator getInstance() throws Exception {
    	if (__instance == null) {
    		__instance = new DynamicSolutionCreator();
    	}
    	return __instance;
    }
	
	TutorProperties tutorProps = new TutorProperties();
    
    private DynamicSolutionCreator() throws Exception {
    	// The template set and fragment path are fixed; a failure here propagates out of
    	// getInstance and leaves no instance set, because the assignment happens only after
    	// construction succeeds.
    	creator = new SolutionHTMLCreatorIimplVelocity("template_tutor4", "/web/tutor/solution_fragment.html");        	
    }
    
    
    /** Get the solution data for the given guid.
     */
    public String getSolutionData(String guid) throws Exception {
		return getSolutionParts(guid).getData();
    }
    
    public String getSolutionHtml(String guid) throws Exception {
    	String html = getSolutionParts(guid).getMainHtml();
        ProblemID pid = new ProblemID(guid);        
    	// Relative paths in the fragment are rewritten against the problem's solutions directory.
    	html = BelroRiaUtilities.makeAbsolutePaths(pid.getSolutionPath_DirOnly("solutions"),html);
		return html;		
    }
    
    public String getSolutionInmh(String guid) throws Exception {
    	// Built fresh on every call and not cached.
    	return new INeedMoreHelpResourceListWriter().getHtml(guid);
    }
    
    
    /** Cache of solution fragments, dropped when the instance is flushed.
     * 
     */
    Map<String,SolutionParts> parts = new ConcurrentHashMap<String,SolutionParts>();
    
    static {
        BelroriaFlusher.getInstance().addFlushable(new Flushable() {
			public void flush() {
				synchronized (DynamicSolutionCreator.class) {
					__instance = null;
				}
			}
        });
    }
    
    private SolutionParts getSolutionParts(String pid) throws Exception {
    	SolutionParts sp = parts.get(pid);
    	// On a miss the creator renders the parts and the result is stored; later calls for the
    	// same guid reuse it until the instance is flushed.
    	if (sp == null) {
			sp = creator.getSolutionHTML(tutorProps, pid);
			parts.put(pid,sp);
    	}
    	return sp;
    }
}
