/* Stand-in for the EchoPointNG menu bar: an Echo2 Row. */
package echopointng;

import nextapp.echo2.app.Row;

public class MenuBar extends Row {
}
