/*
 * Shows the about page: title, version and developer lines, a privacy-policy link, a back button
 * and an underline under the selected item. The selection is an index from firstItem to lastItem
 * that wraps at both ends. Item 1 is the privacy link, while items 0 and itemCount + 1 exist only
 * when ads are on and start the game. Touches set the same selection and reuse the select-key
 * path. While owner.inGame is set, painting and key input go straight to the game screen instead.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen {

    public AdImages owner;
    int screenHeight = AppConfig.ScreenHeight;
    private int screenWidth = AppConfig.ScreenWidth;
    Font versionFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int selectedItem = 1;
    private int itemCount = 1;
    private int firstItem, lastItem;
    private boolean[] enabledFlags = {true, true};

    //CONSTRUCTOR 
    public AboutScreen(AdImages owner) {
        this.owner = owner;
        if (ApplicationMidlet.isAdOn) {
            enabledFlags[0] = true;
            enabledFlags[1] = true;
        } else {
            enabledFlags[0] = false;
            enabledFlags[1] = false;
        }
        // With ads on the range is 0 to 2 (itemCount + 1); with ads off it is 1 to 1, so up and
        // down keep the privacy link selected.
        if (enabledFlags[0]) {
            firstItem = 0;
        } else {
            firstItem = 1;
        }
        if (enabledFlags[1]) {
            lastItem = itemCount + 1;
        } else {
            lastItem = itemCount;
        }
    }

    //BUILD  SCREEN
    final void paint(Graphics g) {
        if (!owner.inGame) {
            g.setColor(255,255,255);
            g.setFont(versionFont);
            g.drawString("Action Kick", screenWidth / 2, 55, Graphics.TOP | Graphics.HCENTER);
          
            // Rows sit at 55 + n * (font height + 5) from the top; with a 10 px font, rows n = 0,
            // 2, 3 and 4 land at 55, 85, 100 and 115, leaving row 1 blank.
            g.drawString("Version: 1.0.0", screenWidth / 2, (55 + 2 * (versionFont.getHeight() + 5)), Graphics.TOP | Graphics.HCENTER);
            g.drawString("Developed By:", screenWidth / 2, (55 + 3 * (versionFont.getHeight() + 5)), Graphics.TOP | Graphics.HCENTER);
            g.drawString("Sample Games", screenWidth / 2, (55 + 4 * (versionFont.getHeight() + 5)), Graphics.TOP | Graphics.HCENTER);
          
            g.setColor(255,255,255);
            // The link's bottom edge falls at screenHeight - 55, which is where
            // drawSelectionMarker draws its underline.
            g.drawString("Read Privacy policy", screenWidth / 2, screenHeight - 50 - (versionFont.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
           
            drawBackButton(g);
            drawSelectionMarker(g);
            
            drawBackButton(g);
        }
        if (owner.inGame) {
            owner.midlet.gameCanvas.gameScreen.paint(g);
        }
    }

    private void drawBackButton(Graphics g) {
        g.drawImage(ImageUtil.backButtonImage, screenWidth - (ImageUtil.backButtonImage.getWidth()),
                screenHeight - ImageUtil.backButtonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    // Underlines the selected ad banner or the privacy policy link
    private void drawSelectionMarker(Graphics g) {
        try {
            // The ad markers sit just under the top 50 px band and just above the bottom one,
            // shifted by owner.topOffset; any exception while drawing leaves the marker undrawn.
            if (owner.topAdImage != null && selectedItem == 0 && enabledFlags[0]) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - owner.topOffset, screenWidth, 2);
            } else if (owner.bottomAdImage != null && selectedItem == itemCount + 1 && enabledFlags[0]) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenHeight - 50 - 2 + owner.topOffset, screenWidth, 2);
            } else {
                // This branch keeps the current color, which paint has already set to white.
                g.fillRect(screenWidth / 2 - versionFont.stringWidth("Read Privacy policy") / 2, screenHeight - 50 - 5,
                        versionFont.stringWidth("Read Privacy policy"), 2);
            }
        } catch (Exception e) {
        }
    }


    //KEY EVENT
    protected final void keyAction(int key) {
        if (!owner.inGame) {
            switch (key) {
                case -1: // up
                    selectedItem--;
                    // Wraps around: with ads on, up on item 0 moves to item 2, and down on item 2
                    // moves back to 0.
                    if (selectedItem < firstItem) {
                        selectedItem = lastItem;
                    }
                    break;
                case -2: // down
                    selectedItem++;
                    if (selectedItem > lastItem) {
                        selectedItem = firstItem;
                    }
                    break;
                case -5: // select
                    if (selectedItem == 0) {
                        owner.startGame();
                    } else if (selectedItem == 1) {
                        try {
                            owner.midlet.platformRequest("http://www.studio.example/privacy-policy.html");
                        } catch (Exception e) {
                            System.out.println("Add");
                        }
                    } else if (selectedItem == itemCount + 1) {
                        owner.startGame();
                    }
                    break;
                case -7: // right soft key

                    // Only owner.currentScreen changes, so selectedItem is kept for the next
                    // visit.
                    owner.currentScreen = owner.menuScreen;
                    break;
                case -6:
                    break;
            }
        } else if (owner.inGame) {
            owner.midlet.gameCanvas.gameScreen.keyAction(key);
        }
    }

    protected final void pointerAction(int x, int y) {
        if (!owner.inGame) {
            // A tap in the bottom 50 px strip counts as the last item unless it lands in the back
            // button corner, which falls through to the last branch; with ads on this starts the
            // game, and with ads off it opens the privacy link.
            if ((x > 0 && x < screenWidth && y > screenHeight - 50 && y < screenHeight - ImageUtil.backButtonImage.getHeight()) || (x > 0 && x < screenWidth - (ImageUtil.backButtonImage.getWidth()) && y > screenHeight - 50 && y < screenHeight)) {
                selectedItem = lastItem;
                keyAction(-5);
            } else if (x > 0 && x < screenWidth && y > 0 && y < 50) {
                // A tap in the top 50 px selects firstItem, so it starts the game with ads on and
                // opens the privacy link with ads off.
                selectedItem = firstItem;
                keyAction(-5);
            } else if (x > screenWidth - (ImageUtil.backButtonImage.getWidth()) && y > screenHeight - ImageUtil.backButtonImage.getHeight()) {
                owner.currentScreen = owner.menuScreen;
            }
        }
    }
}
