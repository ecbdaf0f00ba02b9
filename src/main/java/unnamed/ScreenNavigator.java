/*
 * Keeps a stack of earlier screens so a MIDlet can open screens with show and return with back.
 * show pushes the screen being replaced, and back pops it or ends the MIDlet when the stack is
 * empty.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class ScreenNavigator
{
    private Stack history;
    private MIDlet midlet;
    private Displayable current;
    
    public ScreenNavigator(final MIDlet midlet) {
        this.midlet = midlet;
        this.history = new Stack();
    }
    
    public final void show(final Displayable displayable) {
        final Display display = Display.getDisplay(this.midlet);
        final Displayable current = display.getCurrent();
        // When an alert replaces an alert, nothing is pushed, so the new alert returns to the
        // screen already on top of the stack, or to null if the stack is empty.
        if (current instanceof Alert && displayable instanceof Alert) {
            Displayable displayable2;
            if (this.history.isEmpty()) {
                displayable2 = null;
            }
            else {
                displayable2 = (Displayable)this.history.peek();
            }
            display.setCurrent((Alert)displayable, displayable2);
        }
        else {
            Displayable displayable3;
            // If the display reports nothing showing, the last screen requested here is used
            // instead, which is still null on the first call.
            if (current == null) {
                displayable3 = this.current;
            }
            else {
                displayable3 = current;
            }
            this.history.push(displayable3);
            if (displayable instanceof Alert) {
                display.setCurrent((Alert)displayable, displayable3);
            }
            else {
                display.setCurrent(displayable);
            }
        }
        this.current = displayable;
    }
    
    public final void back() {
        Displayable displayable = null;
        if (!this.history.isEmpty()) {
            displayable = (Displayable)this.history.pop();
        }
        // A null entry, pushed when nothing had been shown, also ends the MIDlet.
        if (displayable != null) {
            final Display display = Display.getDisplay(this.midlet);
            display.setCurrent(displayable);
            return;
        }
        this.midlet.notifyDestroyed();
    }
}
