/* Stand-in for the EchoPointNG menu item: an Echo2 Button. */
package echopointng;

import nextapp.echo2.app.Button;

public class MenuItem extends Button {
    public MenuItem(String text) {
        super(text);
    }
}
