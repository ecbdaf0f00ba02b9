package MelnoVio;

import static MelnoVio.Phone.await;
import static MelnoVio.Phone.current;
import static MelnoVio.Phone.press;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The game with ads on and the ad server stand-in running. */
public class AdsOnTest {

    @Test
    public void fullScreenAdThenStartScreenThenMenuWithBanners() throws Exception {
        final int port = Phone.freePort();
        Phone.startAdServer(port);
        Phone.start("MelnoVio.ApplicationMidlet", "ads: true", "Ad-Server-URL: http://localhost:" + port + "/");
        // Ads on show a full-screen ad before the menu.
        await(() -> current() instanceof AdWrapper);
        // a key on the full-screen ad hands the ad's URL to the phone, once the ad is there
        await(() -> {
            // The key is pressed again until the URL is printed, as the ad may not be loaded at
            // the first press.
            press(Canvas.KEY_NUM5);
            Thread.sleep(100);
            return Phone.out.toString().contains("http://www.studio.example/ads/1");
        });
        // The right soft key leaves the ad for the menu canvas.
        press(-7);
        final AdImages menu = await(() -> current() instanceof AdImages ? (AdImages) current() : null);
        // the default banner until the rotation brings the next ad to the top
        await(() -> menu.topAdImage == menu.defaultAdImage);
        await(() -> menu.topAdUrl.startsWith("http://www.studio.example/ads/"));
        final String url = menu.topAdUrl;
        // Up from the first item moves the selection to -1, the top banner, and select opens its
        // URL.
        press(-1);
        await(() -> menu.selectedItem == -1);
        press(-5);
        await(() -> Phone.out.toString().contains(url));
        // on About, with the privacy link selected, a touch on the top banner acts on the banner
        press(-2);
        press(-2);
        press(-2);
        press(-5);
        await(() -> menu.currentScreen == menu.aboutScreen);
        Phone.touch(120, 25);
        await(() -> current() instanceof BallCanvas);
        // The touch must not have opened the privacy link selected on About.
        assertFalse(Phone.out.toString().contains("privacy-policy"));
    }
}
