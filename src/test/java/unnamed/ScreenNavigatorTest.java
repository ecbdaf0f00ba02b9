/*
 * Starts the MIDlet in the emulated phone and waits for its AdImages screen, then checks that
 * ScreenNavigator's back returns there from a shown form and, with no history left, leaves the
 * emulator at its launcher.
 */
package unnamed;

import static MelnoVio.Phone.await;
import static MelnoVio.Phone.current;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

import MelnoVio.Phone;

public class ScreenNavigatorTest {

    @Test
    public void backReturnsToTheScreenBeforeAndEndsTheMidletWithAnEmptyHistory() throws Exception {
        final MIDlet midlet = Phone.start("MelnoVio.ApplicationMidlet");
        // Keeps the AdImages screen as the one the first back must return to.
        final Displayable menu = await(() -> current() instanceof MelnoVio.AdImages ? current() : null);
        final ScreenNavigator navigator = new ScreenNavigator(midlet);
        final Form form = new Form("form");
        navigator.show(form);
        await(() -> current() == form);
        navigator.back();
        await(() -> current() == menu);
        // History is now empty, so this back ends the MIDlet.
        navigator.back();
        await(() -> MIDletBridge.getMIDletContext().isLauncher());
    }
}
