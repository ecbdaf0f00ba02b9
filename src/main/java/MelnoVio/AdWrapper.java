/*
 * Shows one full-screen ad sized to the canvas and asks for it each time the wrapper is made
 * visible. The AdManager answers through adsReceived, which stores the image, click URL and text
 * and repaints, or through adsReceivedError, which moves straight on to the start screen.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

/**
 * A full-screen ad shown before the start screen: a key or a touch opens it, the soft keys skip it.
 */
public final class AdWrapper extends Canvas implements AdListener {

    private ApplicationMidlet midlet;
    private AdManager adManager;
    private Image adImage;
    private String adUrl;
    private String adText = "Loading...";

    public AdWrapper(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        // With refresh "false" there is no periodic refresh, so loads happen only through
        // setVisible.
        adManager = new AdManager(midlet, AppConfig.AppId, getWidth(), getHeight(), this, AppConfig.StoreName, "false");
    }

    // Asks for the ad when the wrapper is about to be shown
    public void setVisible(boolean visible) {
        if (visible) {
            adManager.startAdLoad();
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        if (adImage != null) {
            g.drawImage(adImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else {
            g.drawString(adText, getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
        }
        g.drawString("Skip", getWidth() - 2, getHeight() - 2, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int key) {
        // Key codes -6 and -7 are the soft keys that skip the ad; any other key opens it.
        if (key == -6 || key == -7) {
            midlet.showStartScreen();
        } else {
            adManager.openUrl(adUrl);
        }
    }

    protected void pointerPressed(int x, int y) {
        adManager.openUrl(adUrl);
    }

    public void adsReceived(Vector adData) {
        adImage = (Image) adData.elementAt(0);
        adUrl = (String) adData.elementAt(1);
        adText = (String) adData.elementAt(3);
        repaint();
    }

    public void adsReceivedError(int errorCode) {
        midlet.showStartScreen();
    }
}
