/* Stand-in for the EchoPointNG border: a one-pixel solid Echo2 Border. */
package echopointng;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;

public class BorderEx extends Border {
    public BorderEx() {
        super(1, Color.BLACK, STYLE_SOLID);
    }
}
