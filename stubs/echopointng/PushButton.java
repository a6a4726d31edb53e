/* Stand-in for the EchoPointNG push button: an Echo2 Button. */
package echopointng;

import nextapp.echo2.app.Button;

public class PushButton extends Button {
    public PushButton(String text) {
        super(text);
    }
}
