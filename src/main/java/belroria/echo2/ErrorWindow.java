/*
 * Builds a modal window styled as "ErrorWindow" that shows a message and a Close button, which
 * hides and disposes it; the window makes itself visible on construction.
 */
package belroria.echo2;

import echopointng.PushButton;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.WindowPane;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

/** Simple window that displays an error message.
 * 
 */
public class ErrorWindow extends WindowPane {
    public ErrorWindow(Throwable th, String msg) {
        setModal(true);
        
        setStyleName("ErrorWindow");
        Column colMain = new Column();
        
        // With a null throwable the message is shown as passed, so "Oops" stays "Oops"; with an
        // IOException it becomes "Oops (java.io.IOException)".
        if(th != null) {
            msg += " (" + th.getClass().getName() + ")";
        }
        colMain.add(new Label(msg));
        PushButton pButton = new PushButton("Close");
        pButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                dispose();
            } 
        });
        colMain.add(pButton);
        add(colMain);
        
        setVisible(true);
    }
}
