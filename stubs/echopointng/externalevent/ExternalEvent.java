/* Stand-in for the EchoPointNG external event: the request parameters of an external-event request. */
package echopointng.externalevent;

import java.util.EventObject;
import java.util.Map;

public class ExternalEvent extends EventObject {
    Map parameters;

    public ExternalEvent(Object source, Map parameters) {
        super(source);
        this.parameters = parameters;
    }

    /** The first value of the named parameter, or null. */
    public String getParameter(String name) {
        String[] values = (String[]) parameters.get(name);
        return values == null || values.length == 0 ? null : values[0];
    }
}
