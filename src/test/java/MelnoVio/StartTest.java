/*
 * Starts the game on the emulated 240 by 320 device, checks the configured screen size, and exits
 * from the menu.
 */
package MelnoVio;

import static MelnoVio.Phone.await;
import static MelnoVio.Phone.current;
import static MelnoVio.Phone.press;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void startScreenThenMenuThenExit() throws Exception {
        Phone.start("MelnoVio.ApplicationMidlet");
        assertEquals(240, AppConfig.ScreenWidth);
        assertEquals(320, AppConfig.ScreenHeight);
        // the start screen, once shown, brings the menu
        final AdImages menu = await(() -> current() instanceof AdImages ? (AdImages) current() : null);
        assertEquals(menu.menuScreen, menu.currentScreen);
        press(-1); // up from Start Game wraps to Exit
        await(() -> menu.selectedItem == 3);
        press(-5);
        // isLauncher becomes true once the MIDlet has been destroyed and the emulator's launcher
        // is back.
        await(() -> MIDletBridge.getMIDletContext().isLauncher());
    }
}
