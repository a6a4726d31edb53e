package belroria.echo2;

import javax.servlet.http.Cookie;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.webcontainer.WebContainerServlet;
import nextapp.echo2.webrender.WebRenderServlet;

/** The servlet that starts the Solution Explorer. */
public class SolutionExplorerServlet extends WebContainerServlet {

    public ApplicationInstance newApplicationInstance() {
        return new SolutionExplorerApplication();
    }

    /** The application instance that is serving the current request. */
    public static SolutionExplorerApplication getApp() {
        return (SolutionExplorerApplication) ApplicationInstance.getActive();
    }

    /** The cookies of the request being served. */
    public static Cookie[] getCookies() {
        return WebRenderServlet.getActiveConnection().getRequest().getCookies();
    }
}
