/*
 * Draws two copies of the bg1 image side by side and scrolls them left as the player moves right.
 * createTiles and initPositions must both run before paint, and startScrolling schedules a
 * RefreshTask every 150 ms on a timer created only once.
 */
package unnamed;

import java.util.Timer;

import MelnoVio.AppConfig;
import MelnoVio.BallCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ScrollingBackground
{
    private BallCanvas game;
    private Sprite[] tiles;
    private int tileCount;
    private Timer scrollTimer;
    private int[] tileX;
    private int[] tileY;
    private int tileWidth;
    
    public ScrollingBackground(final BallCanvas game) {
        this.tileCount = 2;
        this.tileWidth = AppConfig.ScreenWidth;
        this.game = game;
    }

    public final void createTiles() {
        this.tiles = new Sprite[this.tileCount];
        for (int i = 0; i < this.tileCount; ++i) {
            this.tiles[i] = new Sprite(BallCanvas.bg1Image, BallCanvas.bg1Image.getWidth(), BallCanvas.bg1Image.getHeight());
        }
    }
    
    /**
     * Lays the tiles end to end from x 0, spaced by the image width, for example 0 and 240 with a
     * 240-pixel image.
     */
    public final void initPositions() {
        this.tileCount = 2;
        this.tileX = new int[this.tileCount];
        this.tileY = new int[this.tileCount];
        int n = 0;
        for (int i = 0; i < this.tileCount; ++i) {
            this.tileX[i] = n;
            n += BallCanvas.bg1Image.getWidth();
            this.tileY[i] = 0;
        }
    }
    
    public final void paint(final Graphics graphics) {
        this.tiles[0].setFrame(0);
        this.tiles[0].setPosition(this.tileX[0], this.tileY[0]);
        this.tiles[0].paint(graphics);
        this.tiles[1].setFrame(0);
        this.tiles[1].setPosition(this.tileX[1], this.tileY[1]);
        this.tiles[1].paint(graphics);
    }
    
    public final void startScrolling() {
        if (this.scrollTimer == null) {
            (this.scrollTimer = new Timer()).schedule(new RefreshTask(this), 1L, 150L);
        }
    }

    final void scroll() {
        if (BallCanvas.screen == 1) {
            for (int i = 0; i < this.tileCount; ++i) {
                // Tiles shift 5 pixels per call only while right is held and the player's right
                // edge is past the middle of the screen width.
                if (this.game.rightPressed && this.game.world.player.x + Player.sprite.getWidth() > this.tileWidth / 2) {
                    this.tileX[i] -= 5;
                }
            }
            // wrap the tiles back once the first one has scrolled fully off screen
            if (this.tileX[0] <= -this.tileWidth) {
                // With a 240-pixel width, 48 shifted calls take tileX[0] to -240 and trigger this
                // reset to 0 and the image width.
                int n = 0;
                for (int i = 0; i < this.tileCount; ++i) {
                    this.tileX[i] = n;
                    n += BallCanvas.bg1Image.getWidth();
                    this.tileY[i] = 0;
                }
            }
        }
    }
}
