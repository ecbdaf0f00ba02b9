/*
 * Runs the game with ads on and Ad-Server-URL pointing at a free port where nothing listens. It
 * checks that the game still starts and that AdManager reports -1, then starts the local ad server
 * on that same port and expects the server's error status.
 */
package MelnoVio;

import static MelnoVio.Phone.await;
import static MelnoVio.Phone.current;
import static MelnoVio.Phone.press;
import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdListener;
import unnamed.AdManager;

/** The game with ads on while no ad server answers. */
public class AdsServerDownTest {

    private static int port;
    private static MIDlet midlet;

    @BeforeClass
    public static void startWithNoServer() throws Exception {
        // Nothing listens on this port until the second test starts the server there.
        port = Phone.freePort();
        midlet = Phone.start("MelnoVio.ApplicationMidlet", "ads: true", "Ad-Server-URL: http://localhost:" + port + "/");
    }

    @Test
    public void gameStillStarts() throws Exception {
        await(() -> current() instanceof AdImages);
        press(-5);
        await(() -> current() instanceof BallCanvas);
    }

    @Test
    public void listenerGetsMinusOneWithNoServerAndTheServersErrorStatus() throws Exception {
        // Holds one reply. A second one would make add throw in the ad thread.
        final BlockingQueue<Object> replies = new ArrayBlockingQueue<>(1);
        final AdListener listener = new AdListener() {
            public void adsReceived(Vector adData) {
                replies.add(adData);
            }

            public void adsReceivedError(int code) {
                replies.add(code);
            }
        };
        new AdManager(midlet, "ActionKick", 240, 50, listener, "Ovi", "false").startAdLoad();
        // poll returns null after 10 s, which fails the comparison rather than hanging.
        assertEquals(-1, replies.poll(10, TimeUnit.SECONDS));
        final Process server = Phone.startAdServer(port);
        try {
            // An empty app id is what makes the server answer 400 here.
            new AdManager(midlet, "", 240, 50, listener, "Ovi", "false").startAdLoad();
            assertEquals(400, replies.poll(10, TimeUnit.SECONDS));
        } finally {
            server.destroy();
        }
    }
}
