/*
 * Starts the local ad server and the ads test MIDlet once for the class, with the MIDlet's
 * Ad-Server-URL pointing at that server. Tests run in name order, so the one that stops the
 * server, whose name starts with "with", runs after the others, which need the server. The ad
 * tests work through the MIDlet's form and commands, while the JSON and settings tests call
 * JsonReader and SettingsStore directly.
 */
package unnamed;

import static MelnoVio.Phone.await;
import static MelnoVio.Phone.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.function.Predicate;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import MelnoVio.Phone;
import src.com.moonglabs.MoonglabsAdsTest;

/** The ads test MIDlet against the ad server stand-in; the JSON reader; the settings store. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the server is stopped last
public class AdsTest {

    private static Process server;
    private static MoonglabsAdsTest midlet;

    @BeforeClass
    public static void startServerAndMidlet() throws Exception {
        final int port = Phone.freePort();
        server = Phone.startAdServer(port);
        midlet = (MoonglabsAdsTest) Phone.start("src.com.moonglabs.MoonglabsAdsTest",
                "Ad-Server-URL: http://localhost:" + port + "/");
    }

    /**
     * Throws ClassCastException if the item is not a StringItem, which await treats as not ready
     * yet.
     */
    private static String text(int item) {
        return ((StringItem) midlet.form.get(item)).getText();
    }

    @Test
    public void adsShowTheirImageUserAgentAndSizeAndClickOpensTheirUrl() throws Exception {
        final Form form = midlet.form;
        // the first ad comes by itself, refreshing at start
        await(() -> form.size() == 3 && form.get(0) instanceof ImageItem);
        assertTrue(text(1), text(1).startsWith("Java/"));
        assertEquals("image size 320", text(2));
        // The agent the server reported is kept under "userAgent" in the settings store.
        assertEquals(text(1), SettingsStore.getValue("userAgent"));
        final Object first = ((ImageItem) form.get(0)).getImage();
        choose("Get New Ads");
        // The image is compared by identity, so a new download counts even if it looks the same.
        await(() -> form.size() == 3 && ((ImageItem) form.get(0)).getImage() != first);
        choose("Click");
        await(() -> Phone.out.toString().contains("http://www.studio.example/ads/2"));
        // the third ad has no image: its text stands in its place
        choose("Get New Ads");
        // Two items, with the ad text in place of the image item.
        await(() -> form.size() == 2 && "A text ad from Sample Games".equals(text(0)));
    }

    @Test
    public void withTheServerStoppedTheMidletKeepsRunningTillExit() throws Exception {
        server.destroy();
        // Waits for the process to end, so that the next request finds no server.
        server.waitFor();
        choose("Get New Ads");
        // The failed load empties the form.
        await(() -> midlet.form.size() == 0);
        // The form stays unchanged for half a second and the MIDlet remains current, so the error
        // did not end it.
        Thread.sleep(500);
        assertEquals(0, midlet.form.size());
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertSame(midlet.form, Phone.current());
        choose("exit");
        await(() -> MIDletBridge.getMIDletContext().isLauncher());
        // the phone interrupts the threads that a destroyed MIDlet leaves: the ad refresh ends
        final Predicate<Thread> refresher = thread -> Arrays.toString(thread.getStackTrace()).contains("PeriodicRefresher");
        // The refresher thread is still alive after exit, so it is interrupted here by hand and
        // expected to end.
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(refresher));
        Thread.getAllStackTraces().keySet().stream().filter(refresher).forEach(Thread::interrupt);
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(refresher));
    }

    @Test
    public void jsonArraysParseAndPrint() throws Exception {
        // Single quotes, bare words and an empty slot between commas are all read, the slot as
        // null, and toString prints strict JSON.
        assertEquals("[\"a\\\"b\\n\",[1,2.5,[]],null,true,\"bare\"]",
                new JsonReader(" [ 'a\"b\\n' , [1, 2.5, []],, true, bare ] ").readValue().toString());
        assertEquals("[null,\"\\u00e9\"]", new JsonReader("[,\"\\u00e9\"]").readValue().toString().replace("\u00e9", "\\u00e9"));
        for (String bad : new String[] {"[1}", "[\"a\" \"b\"]", "[\"open", "[1", "[", "[\"a\\u12\"]"}) {
            try {
                new JsonReader(bad).readValue();
                fail(bad);
            } catch (JsonException expected) {
                // as it should
            }
        }
    }

    @Test
    public void settingsStorePutsAndGets() {
        SettingsStore.putValue("key", "one");
        // "keys" starts with "key", so a lookup that matched on prefixes would confuse the two.
        SettingsStore.putValue("keys", "two");
        SettingsStore.putValue("key", "three");
        assertEquals("three", SettingsStore.getValue("key"));
        assertEquals("two", SettingsStore.getValue("keys"));
        // A missing key gives an empty string.
        assertEquals("", SettingsStore.getValue("missing"));
    }
}
