/* Stand-in for the EchoPointNG external event listener. */
package echopointng.externalevent;

import java.util.EventListener;

public interface ExternalEventListener extends EventListener {
    void externalEvent(ExternalEvent e);
}
