/* Stand-in for the EchoPointNG menu separator: an Echo2 Label showing a bar. */
package echopointng;

import nextapp.echo2.app.Label;

public class Separator extends Label {
    public Separator() {
        super(" | ");
    }
}
