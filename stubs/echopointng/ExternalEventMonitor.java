/* Stand-in for the EchoPointNG external event monitor. A request ?serviceId=ExternalEvent&... to the
 * application's servlet is handed, with the application active, to the listeners of every monitor in
 * that session's component tree; the browser is then sent back to the application page. */
package echopointng;

import echopointng.externalevent.ExternalEvent;
import echopointng.externalevent.ExternalEventListener;

import java.io.IOException;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Label;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.Service;
import nextapp.echo2.webrender.WebRenderServlet;

public class ExternalEventMonitor extends Label {
    static final Service SERVICE = new Service() {
        public String getId() {
            return "ExternalEvent";
        }

        public int getVersion() {
            return DO_NOT_CACHE;
        }

        public void service(Connection conn) throws IOException {
            ContainerInstance ci = (ContainerInstance) conn.getUserInstance();
            ApplicationInstance app = ci.getApplicationInstance();
            if (app != null) {
                ApplicationInstance.setActive(app);
                try {
                    fire(app.getDefaultWindow(), new ExternalEvent(conn.getRequest(), conn.getRequest().getParameterMap()));
                } finally {
                    ApplicationInstance.setActive(null);
                }
            }
            conn.getResponse().sendRedirect(ci.getServletUri());
        }
    };

    static {
        WebRenderServlet.getServiceRegistry().add(SERVICE);
    }

    static void fire(Component c, ExternalEvent e) {
        if (c instanceof ExternalEventMonitor) {
            for (Object l : ((ExternalEventMonitor) c).getEventListenerList().getListeners(ExternalEventListener.class))
                ((ExternalEventListener) l).externalEvent(e);
        }
        for (Component child : c.getComponents())
            fire(child, e);
    }

    public void addExternalEventListener(ExternalEventListener l) {
        getEventListenerList().addListener(ExternalEventListener.class, l);
    }
}
