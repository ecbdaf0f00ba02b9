/*
 * Draws a scrolling help page with ad separator lines and a back button, and turns keys and taps
 * into menu or game actions. While owner.inGame is true, painting and keys go to the game screen
 * instead. Each paint rewraps the text and draws it inside a clip band between the ad areas. When
 * the text overruns the band, scrollOffset grows by 5 per paint, and it resets once the text has
 * scrolled past the top.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {

    public AdImages owner;
    /**
     * Copied when the object is created, so later changes to AppConfig values are not seen here.
     */
    int screenHeight = AppConfig.ScreenHeight;
    private int screenWidth = AppConfig.ScreenWidth;
    private String helpText = "How to use application : "
            + "!1. Launch application by clicking the app ico n. ! 2. Select Start Game to begi n. "
            + "! 3. Press 4,6,2,8 or touch buttons on screen move in differen t directions.  "
            + "! "
            + "4. Press 7,9 or touch up/down to Hit";
    private String[] wrappedLines;
    private int lineIndex;
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    private int textY;
    /**
     * Kept across paints, so the text creeps up 5 pixels on every repaint while it overflows.
     */
    private int scrollOffset = 0;

    //CONSTRUCTOR 
    public HelpScreen(AdImages owner) {
        this.owner = owner;
    }

    //BUILD  SCREEN
    final void paint(Graphics g) {
        if (!owner.inGame) {
            //WRAP TEXT
            wrappedLines = TextWrapper.wrap(helpText, textFont, screenWidth);

            //WRITE TEXT
            textY = 55;
            lineIndex = 0;

            g.setFont(textFont);
            g.setColor(255, 255, 255);
            // Example: topOffset 0 and height 320 give a band from y 55 with height 210, ending at
            // 265.
            g.setClip(0, 55 - owner.topOffset, screenWidth, screenHeight - 2 * (55 - owner.topOffset));
            while (lineIndex < wrappedLines.length) {
                g.drawString(wrappedLines[lineIndex], 2, textY - scrollOffset, 0);
                textY += textFont.getHeight();
                ++lineIndex;
            }
            // After the loop textY is the bottom of the last line; with height 320 and topOffset
            // 0, scrolling starts once it passes 270.
            if (textY > screenHeight - 50 + owner.topOffset) {
                scrollOffset += 5;
                // Resets once the last line has moved above the band top, restarting the scroll
                // from the first line.
                if (textY - scrollOffset < 55 - owner.topOffset) {
                    scrollOffset = 0;
                    textY = 55;
                }
            }
            // Restores the full clip so the borders and back button outside the band are drawn.
            g.setClip(0, 0, screenWidth, screenHeight);
            drawAdBorders(g);


            //BACK BUTTON
            g.drawImage(ImageUtil.backButtonImage, screenWidth - (ImageUtil.backButtonImage.getWidth()), screenHeight - ImageUtil.backButtonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        if (owner.inGame) {
            owner.midlet.gameCanvas.gameScreen.paint(g);
        }
    }

    // Separator lines next to the top and bottom ad banners
    private void drawAdBorders(Graphics g) {
        if (ApplicationMidlet.isAdOn) {
            try {
                if (owner.topAdImage != null) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, 50 - owner.topOffset, screenWidth, 2);
                }
                if (owner.bottomAdImage != null) {
                    g.setColor(0, 0, 0);
                    g.fillRect(0, screenHeight - 50 + owner.topOffset - 2, screenWidth, 2);
                }
            } catch (Exception e) {
            }
        }
    }

    //KEY EVENT
    protected final void keyAction(int key) {
        if (!owner.inGame) {
            // Keys -6, -2 and -1 are ignored, like any unlisted key.
            switch (key) {
                case -7: // right soft key
                    owner.currentScreen = owner.menuScreen;
                    break;
                case -6:
                case -2:
                case -1:
                    break;
                case -5: // select
                    owner.startGame();
                    break;
            }
        } else if (owner.inGame) {
            owner.midlet.gameCanvas.gameScreen.keyAction(key);
        }
    }

    protected final void pointerAction(int x, int y) {
        if (!owner.inGame) {
            // Taps in the bottom 50-pixel strip start the game, unless they fall inside the back
            // button's corner.
            if ((x > 0 && x < screenWidth && y > screenHeight - 50 && y < screenHeight - ImageUtil.backButtonImage.getHeight()) || (x > 0 && x < screenWidth - (ImageUtil.backButtonImage.getWidth()) && y > screenHeight - 50 && y < screenHeight)) {
                keyAction(-5);
            } else if (x > 0 && x < screenWidth && y > 0 && y < 50) {
                keyAction(-5);
            } else if (x > screenWidth - (ImageUtil.backButtonImage.getWidth()) && y > screenHeight - ImageUtil.backButtonImage.getHeight()) {
                owner.currentScreen = owner.menuScreen;
            }
        }
    }
}
