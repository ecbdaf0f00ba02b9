/*
 * Runs the main menu and, when ads are on, two 50-pixel ad banners at the top and bottom of the
 * screen. paint, keyPressed and pointerPressed each check currentScreen and hand drawing and input
 * to the help or about screen, handling the menu themselves otherwise. Both key and touch choices
 * end in select, which maps -1 and items.length to the top and bottom banners' click URLs. Ads
 * arrive through adsReceived into the top slot, and rotateAd moves that ad down to the bottom slot
 * before asking for a new one.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

/**
 * The menu canvas: the main menu, its help and about screens, and with ads on a top and a bottom 50-pixel banner.
 */
public final class AdImages extends Canvas implements AdListener {

    public ApplicationMidlet midlet;
    final int menuScreen = 0;
    final int helpScreen = 1;
    final int aboutScreen = 2;
    int currentScreen;
    boolean inGame;
    Image topAdImage, bottomAdImage, defaultAdImage;
    String topAdUrl, bottomAdUrl;
    int topOffset;
    private HelpScreen help;
    private AboutScreen about;
    private AdManager adManager;
    private Timer timer;
    private String[] items = {"Start Game", "Help", "About", "Exit"};
    // -1 the top banner, then the menu items, then the bottom banner
    int selectedItem;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Field initializers run when the object is created, so AppConfig must already hold the screen
     * size, which the start screen's constructor stores.
     */
    private int screenWidth = AppConfig.ScreenWidth;
    private int screenHeight = AppConfig.ScreenHeight;
    private int itemHeight = font.getHeight() + 10;
    /**
     * Centres the block of four items vertically: with a 20-pixel font itemHeight is 30, and on a
     * 320-pixel screen itemTop is 160 - 60 = 100.
     */
    private int itemTop = screenHeight / 2 - 2 * itemHeight;

    public AdImages(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        help = new HelpScreen(this);
        about = new AboutScreen(this);
        if (ApplicationMidlet.isAdOn) {
            defaultAdImage = ImageUtil.load("/ad.png");
            // Passing "false" as refresh means AdManager starts no periodic refresher, and the ad
            // it asks for is 50 pixels high to fit a banner.
            adManager = new AdManager(midlet, AppConfig.AppId, screenWidth, 50, this, AppConfig.StoreName, "false");
            timer = new Timer();
            // AdTimerTask runs every 200 ms after a first delay of 200 ms, until stop cancels the
            // timer.
            timer.schedule(new AdTimerTask(this), 200, 200);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (topAdImage != null) {
            // The top banner is drawn topOffset pixels higher and the bottom one topOffset pixels
            // lower, so a growing topOffset slides both toward the screen edges.
            g.drawImage(topAdImage, 0, -topOffset, Graphics.TOP | Graphics.LEFT);
        }
        if (bottomAdImage != null) {
            g.drawImage(bottomAdImage, 0, screenHeight - 50 + topOffset, Graphics.TOP | Graphics.LEFT);
        }
        if (currentScreen == helpScreen) {
            help.paint(g);
        } else if (currentScreen == aboutScreen) {
            about.paint(g);
        } else {
            g.setFont(font);
            for (int i = 0; i < items.length; i++) {
                g.setColor(i == selectedItem ? 0xF6EA2E : 0xFFFFFF);
                g.drawString(items[i], screenWidth / 2, itemTop + i * itemHeight, Graphics.TOP | Graphics.HCENTER);
            }
            g.setColor(0xF6EA2E);
            // A 2-pixel bar marks a selected banner, just below the top one or just above the
            // bottom one.
            if (selectedItem < 0) {
                g.fillRect(0, 50 - topOffset, screenWidth, 2);
            } else if (selectedItem == items.length) {
                g.fillRect(0, screenHeight - 50 - 2 + topOffset, screenWidth, 2);
            }
        }
    }

    protected void keyPressed(int key) {
        if (currentScreen == helpScreen) {
            help.keyAction(key);
        } else if (currentScreen == aboutScreen) {
            about.keyAction(key);
        } else {
            // The range takes in -1 and items.length only while the matching banner image exists,
            // and moving past either end wraps: with both banners present, pressing up at -1 gives
            // 4.
            int first = topAdImage != null ? -1 : 0;
            int last = bottomAdImage != null ? items.length : items.length - 1;
            switch (key) {
                case -1: // up
                    selectedItem = selectedItem <= first ? last : selectedItem - 1;
                    break;
                case -2: // down
                    selectedItem = selectedItem >= last ? first : selectedItem + 1;
                    break;
                case -5: // select
                    select(selectedItem);
                    break;
            }
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        if (currentScreen == helpScreen) {
            help.pointerAction(x, y);
        } else if (currentScreen == aboutScreen) {
            about.pointerAction(x, y);
        } else if (y < 50 - topOffset && topAdImage != null) {
            select(-1);
        } else if (y > screenHeight - 50 + topOffset && bottomAdImage != null) {
            select(items.length);
        } else if (y >= itemTop && y < itemTop + items.length * itemHeight) {
            // With itemTop 100 and itemHeight 30, a touch at y = 145 gives 45 / 30 = 1, which is
            // Help.
            select((y - itemTop) / itemHeight);
        }
        repaint();
    }

    private void select(int item) {
        switch (item) {
            case -1:
                adManager.openUrl(topAdUrl);
                break;
            case 0:
                startGame();
                break;
            case 1:
                currentScreen = helpScreen;
                break;
            case 2:
                currentScreen = aboutScreen;
                break;
            case 3:
                midlet.exitApp();
                break;
            // Reached for items.length, the bottom banner.
            default:
                adManager.openUrl(bottomAdUrl);
        }
    }

    void startGame() {
        midlet.showGame();
    }

    void refreshAd() {
        repaint();
    }

    // The top ad moves down, and a new one is asked for the top
    void rotateAd() {
        bottomAdImage = topAdImage;
        bottomAdUrl = topAdUrl;
        adManager.startAdLoad();
    }

    public void adsReceived(Vector adData) {
        // Element 0 is the image, null for a text ad, and element 1 is the click URL; nothing is
        // repainted here.
        topAdImage = (Image) adData.elementAt(0);
        topAdUrl = (String) adData.elementAt(1);
    }

    public void adsReceivedError(int errorCode) {
    }

    void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
