/*
 * Drives the menu canvas through keys on the emulated phone. The right soft key -7 returns to the
 * main menu, -2 moves the selection down, and -5 selects; items 0 to 2 are start, help and about.
 * One MIDlet is started for the whole class, so each test begins by picking its item from whatever
 * screen the last test left. The rate-me test calls checkRateMe directly and reads its counter
 * from the record store, while the last test checks TextWrapper on its own.
 */
package MelnoVio;

import static MelnoVio.Phone.await;
import static MelnoVio.Phone.current;
import static MelnoVio.Phone.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RecordStoreUtil;

/** The game MIDlet's menu canvas, its help and about screens, and the rate-me prompt. */
public class MenuTest {

    private static ApplicationMidlet midlet;
    private static AdImages menu;

    @BeforeClass
    public static void startTheGame() throws Exception {
        midlet = (ApplicationMidlet) Phone.start("MelnoVio.ApplicationMidlet");
        menu = await(() -> current() instanceof AdImages ? (AdImages) current() : null);
    }

    /** Back to the main menu, down to the item, select. */
    private static void pick(int item) throws Exception {
        press(-7);
        await(() -> current() == menu && menu.currentScreen == menu.menuScreen);
        // Each press waits for the selection to move before the next one, so presses are not lost
        // or doubled while the canvas catches up.
        while (menu.selectedItem != item) {
            final int selected = menu.selectedItem;
            press(-2);
            await(() -> menu.selectedItem != selected);
        }
        press(-5);
    }

    @Test
    public void helpGoesBackWithTheRightSoftKeyAndSelectStartsAGame() throws Exception {
        pick(1);
        await(() -> menu.currentScreen == menu.helpScreen);
        press(-7);
        await(() -> menu.currentScreen == menu.menuScreen);
        pick(1);
        await(() -> menu.currentScreen == menu.helpScreen);
        // Select on the help screen starts a game rather than going back.
        press(-5);
        await(() -> current() instanceof BallCanvas);
    }

    @Test
    public void aboutHandsThePrivacyPolicyToThePhone() throws Exception {
        pick(2);
        await(() -> menu.currentScreen == menu.aboutScreen);
        press(-5);
        await(() -> Phone.out.toString().contains("http://www.studio.example/privacy-policy.html"));
        press(-7);
        await(() -> menu.currentScreen == menu.menuScreen);
    }

    @Test
    public void fifthGameOverAsksForARating() throws Exception {
        pick(0);
        await(() -> current() instanceof BallCanvas);
        // Four calls must show no alert; the fifth call below brings it.
        for (int i = 1; i < 5; i++) {
            midlet.checkRateMe();
        }
        assertFalse(current() instanceof Alert);
        midlet.checkRateMe();
        final Alert alert = await(() -> current() instanceof Alert ? (Alert) current() : null);
        assertEquals("Rate Action Kick", alert.getTitle());
        // Cancel starts the count anew
        Phone.choose("Cancel");
        await(() -> current() instanceof BallCanvas);
        // The first byte of the record holds the count.
        assertEquals(0, RecordStoreUtil.loadRecord("RameMyAppLittleLegends")[0]);
        for (int i = 1; i <= 5; i++) {
            midlet.checkRateMe();
        }
        await(() -> current() instanceof Alert);
        // Rate now opens the store's comments and never asks again
        Phone.choose("Rate now");
        await(() -> Phone.out.toString().contains("http://store.ovi.mobi/content/123456/comments/add"));
        // The count stands at 6 after rating, and five more calls bring no alert.
        assertEquals(6, RecordStoreUtil.loadRecord("RameMyAppLittleLegends")[0]);
        for (int i = 1; i <= 5; i++) {
            midlet.checkRateMe();
        }
        // Gives an alert, had one been set, time to show before the check.
        Thread.sleep(200);
        assertFalse(current() instanceof Alert);
    }

    @Test
    public void textWrapperBreaksLinesAtTheWidthAndAtBang() throws Exception {
        final Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width of "three four" in the monospace font, so two short words fit on a line.
        final int width = font.stringWidth("three four");
        // The double space adds no empty word, and "!!" ends "five six" and then an empty line.
        // The last word is closed by the end of the text, with no '!'.
        final String[] lines = TextWrapper.wrap("one two three four five  six!! 7. seven", font, width);
        assertArrayEquals(new String[] {"one two", "three four", "five six", "", "7. seven"}, lines);
        for (String line : lines) {
            assertTrue(font.stringWidth(line) <= width);
        }
        // a word wider than the width has a line of its own
        assertArrayEquals(new String[] {"a", "extraordinary", "b"}, TextWrapper.wrap("a extraordinary b", font, width));
    }
}
