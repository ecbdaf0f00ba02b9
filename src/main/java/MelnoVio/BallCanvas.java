/*
 * Draws and drives one round of the game on a full-screen canvas. The constructor builds the
 * scrolling background, the rotating foreground and the world, then starts a 50 ms timer task, and
 * startGame resets them all and enters the get-ready screen. Game state is static and shared with
 * other classes: screen picks what paint draws and which message shows, and onGameOver and
 * showHelp act on it without an instance. Keys and touches are folded into the heldKeys bit set,
 * which updateHeldKeys turns into the four direction flags, while the special and fire flags are
 * set directly.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdRotator;
import unnamed.GameWorld;
import unnamed.RecordStoreUtil;
import unnamed.ScrollingBackground;

/**
 * The game canvas: two scrolling background layers, the game world, the score, and the key and touch flags.
 */
public final class BallCanvas extends Canvas {

    // 1 playing, 2 get ready, 3 game over, 4 level cleared
    public static int screen;
    public static int levelsCleared;
    /**
     * A double, but paint shows it truncated, so 12.7 is drawn as "Score: 12".
     */
    public static double score;
    // narrows the 50-pixel top and bottom bands on small screens
    public static int smallScreenOffset;
    /**
     * Milliseconds between runs of the state timer task, and also its delay before the first run.
     */
    static final int timerPeriod = 50;
    public static Font font1 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static Font currentFont = font1;
    public static Image bg1Image, bg2Image, bigEnemyImage, circleImage, dotImage, enemy1Image, enemy2Image, energyImage, shipImage;
    /**
     * Indexed by screen. Entries 0 and 1 are never read, because paint draws a message only when
     * screen is above 1, and a screen above 4 would index past the end.
     */
    private static final String[] messages = {null, null, "Get Ready", "Game Over", "Level Cleared"};
    private static ApplicationMidlet midlet;

    public GameWorld world;
    public boolean upPressed, downPressed, leftPressed, rightPressed, specialPressed, firePressed;
    int selected;
    BallCanvas gameScreen = this;
    private ScrollingBackground background;
    private AdRotator foreground;
    // the directions held down, as bits 1 << game action
    private int heldKeys;

    public BallCanvas(ApplicationMidlet midlet) {
        BallCanvas.midlet = midlet;
        // Set before the parts are built, so that getWidth and getHeight report the whole display
        // to whatever reads them afterwards.
        setFullScreenMode(true);
        world = new GameWorld(this, midlet);
        background = new ScrollingBackground(this);
        foreground = new AdRotator(this);
        // The task first runs after 50 ms and then every 50 ms, on the timer's own thread, which
        // is separate from the thread that calls paint and the key handlers.
        new Timer().schedule(new StateTimerTask(this), timerPeriod, timerPeriod);
    }

    /**
     * Tiles and sprites are created before positions are set and the game is reset, and the timers
     * start last. Screen 2 then shows "Get Ready" over the background, with the world hidden.
     */
    void startGame() {
        background.createTiles();
        foreground.initSprites();
        world.createSprites();
        background.initPositions();
        foreground.resetPositions();
        world.resetGame();
        // hitCount is zeroed here as well as in resetGame, and the static score is cleared on its
        // own.
        world.hitCount = 0;
        score = 0;
        background.startScrolling();
        foreground.startTimer();
        world.player.startTimer();
        screen = 2;
    }

    protected void paint(Graphics g) {
        background.paint(g);
        foreground.paint(g);
        // The world appears only while playing. On the message screens, only the backgrounds, the
        // score and the message are drawn.
        if (screen == 1) {
            world.paint(g);
        }
        g.setFont(currentFont);
        g.setColor(255, 255, 255);
        g.drawString("Score: " + (int) score, 2, 2, Graphics.TOP | Graphics.LEFT);
        if (screen > 1) {
            g.drawString(messages[screen], getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public static void onGameOver() {
        screen = 3;
    }

    // After game over: the menu canvas's help screen, whose select key starts a new game
    static void showHelp() {
        // Acts only when the game canvas is on display, so a game over that arrives after the user
        // has left it does not take the display over.
        if (midlet.gameCanvas.isShown()) {
            midlet.menuCanvas.currentScreen = midlet.menuCanvas.helpScreen;
            Display.getDisplay(midlet).setCurrent(midlet.menuCanvas);
        }
    }

    void refresh() {
        repaint();
    }

    /**
     * The flags change only when this runs, so a key or touch reaches the game at the next call
     * rather than at once.
     */
    void updateHeldKeys() {
        upPressed = (heldKeys & (1 << UP)) != 0;
        downPressed = (heldKeys & (1 << DOWN)) != 0;
        leftPressed = (heldKeys & (1 << LEFT)) != 0;
        rightPressed = (heldKeys & (1 << RIGHT)) != 0;
    }

    protected void keyPressed(int key) {
        keyAction(key);
    }

    protected void keyReleased(int key) {
        // Clears only that key's direction bit, so other held directions stay on. Keys 7 and 9
        // have no bit here.
        heldKeys &= ~direction(key);
    }

    void keyAction(int key) {
        if (key == -7) { // right soft key
            midlet.showMainMenu();
        } else if (key == KEY_NUM7) {
            specialPressed = true;
        } else if (key == KEY_NUM9) {
            firePressed = true;
        } else {
            heldKeys |= direction(key);
        }
    }

    // The direction bit of keys 2, 8, 4, 6 and the arrows; 0 for other keys
    private int direction(int key) {
        // Keys 2, 8, 4 and 6 are mapped by hand before falling back to getGameAction, whose
        // mapping of the arrows and other keys depends on the handset.
        int action = key == KEY_NUM2 ? UP : key == KEY_NUM8 ? DOWN : key == KEY_NUM4 ? LEFT
                : key == KEY_NUM6 ? RIGHT : getGameAction(key);
        // MIDP's UP, DOWN, LEFT and RIGHT are 1, 6, 2 and 5, so their bits are 2, 64, 4 and 32.
        // FIRE and every other action give 0 and change nothing.
        return action == UP || action == DOWN || action == LEFT || action == RIGHT ? 1 << action : 0;
    }

    // The HUD circle's edges are the directions; elsewhere the upper half is key 7, the lower half key 9
    protected void pointerPressed(int x, int y) {
        RecordStoreUtil hud = world.hud;
        // Splits the circle image into a 3 by 3 grid. With a 90-pixel image, a touch at leftX +
        // 45, topY + 5 gives column 1, row 0, which is up.
        int column = (x - hud.leftX) * 3 / circleImage.getWidth();
        int row = (y - hud.topY) * 3 / circleImage.getHeight();
        // Integer division rounds toward zero, so points up to a third of a cell left of or above
        // the circle would also give column or row 0. The x and y checks keep those points out.
        if (x >= hud.leftX && y >= hud.topY && column < 3 && row < 3) {
            // Corners count as up or down because rows are tested first. The middle cell gives bit
            // 0, which matches no direction and so clears them all. The assignment also replaces
            // any direction held on the keypad.
            heldKeys = 1 << (row == 0 ? UP : row == 2 ? DOWN : column == 0 ? LEFT : column == 2 ? RIGHT : 0);
        } else if (y < getHeight() / 2) {
            specialPressed = true;
        } else {
            firePressed = true;
        }
    }

    protected void pointerReleased(int x, int y) {
        // Clears every direction, including ones held on the keypad.
        heldKeys = 0;
    }
}
