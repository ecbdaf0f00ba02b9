/*
 * Shows a title and loading screen while its constructor stores the screen size in AppConfig and
 * loads the shared images into static fields, most of them on BallCanvas. These are plain static
 * fields, so any canvas that reads them must be created after this one. Once the screen is shown,
 * a one-shot timer moves to the main menu 1.5 seconds later.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The start screen. Built before the other canvases: it sets the screen size and loads the images they read.
 */
public final class ImageUtil extends Canvas {

    public static Image backButtonImage;
    private ApplicationMidlet midlet;

    public ImageUtil(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        AppConfig.ScreenWidth = getWidth();
        AppConfig.ScreenHeight = getHeight();
        backButtonImage = load("/back.png");
        BallCanvas.bg1Image = load("/bg1.png");
        BallCanvas.bg2Image = load("/bg2.png");
        BallCanvas.bigEnemyImage = load("/bigenemy.png");
        BallCanvas.circleImage = load("/circle.png");
        BallCanvas.dotImage = load("/dot.png");
        BallCanvas.enemy1Image = load("/enemy1.png");
        BallCanvas.enemy2Image = load("/enemy2.png");
        BallCanvas.energyImage = load("/energy.png");
        BallCanvas.shipImage = load("/ship.png");
    }

    /**
     * An IOException becomes an unchecked exception that names the resource, so a missing image
     * stops the constructor.
     */
    static Image load(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException e) {
            throw new RuntimeException("Missing image " + name);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.setFont(BallCanvas.font1);
        // The bottom and top anchors on the centre line put the title just above it and the
        // loading text just below it.
        g.drawString("Action Kick", getWidth() / 2, getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    // The start screen stays a moment, then the main menu follows
    protected void showNotify() {
        new Timer().schedule(new TimerTask() {
            public void run() {
                midlet.showMainMenu();
            }
        }, 1500);
    }
}
