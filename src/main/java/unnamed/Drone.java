/*
 * Controls the large enemy that appears once GameWorld's droneTriggerCount reaches 15. reset
 * leaves it inactive at a random start; activate switches the balls and enemies off and places the
 * drone past the right edge in the lower part of the screen. flyUp and followPlayer move it only
 * while BallCanvas.screen is 1 and it is active, and paint draws it only while active. The sprite
 * is static, so every Drone shares one image and whatever position was last set on it.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import MelnoVio.AppConfig;
import MelnoVio.BallCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Drone
{
    private GameWorld game;
    /**
     * Shared by all drones; GameWorld.createSprites builds it with three frames, which
     * followPlayer cycles through.
     */
    public static Sprite sprite;
    private int rightLimit;
    private int screenHeight;
    private Timer moveTimer;
    private int[] xPositions;
    private int[] yPositions;
    /**
     * Package-visible so GameWorld can push the drone 30 or 35 pixels right on a collision.
     */
    int x;
    private int y;
    private int xStep;
    private int yStep;
    private int tickDelay;
    public boolean active;
    private int frame;
    private int counter;
    /**
     * Counted by flyUp and cleared only by reset; once past 25 it forces ascending back on at
     * every call.
     */
    private int flightTicks;
    private boolean ascending;
    
    public Drone(final GameWorld game) {
        this.rightLimit = AppConfig.ScreenWidth;
        this.screenHeight = AppConfig.ScreenHeight;
        this.xStep = 3;
        this.yStep = 2;
        this.game = game;
    }
    
    /**
     * Starts inactive but visible; x comes from the third of three random right-edge values and y
     * from the second of three lower-screen values, with one array reused for both draws.
     */
    public final void reset() {
        this.active = false;
        this.ascending = true;
        this.counter = 0;
        this.flightTicks = 0;
        this.frame = 0;
        this.xStep = 3;
        this.yStep = 2;
        final int[] array = new int[3];
        Drone.sprite.setVisible(true);
        this.xPositions = new int[GameWorld.ballCount];
        this.yPositions = new int[GameWorld.ballCount];
        this.xPositions[0] += 10;
        this.fillXPositions(array);
        this.xPositions[0] = array[2];
        this.x = this.xPositions[0];
        this.fillYPositions(array);
        this.yPositions[0] = array[1];
        this.y = this.yPositions[0];
    }
    
    public final void paint(final Graphics graphics) {
        if (this.active) {
            Drone.sprite.setFrame(this.frame);
            Drone.sprite.setPosition(this.x, this.y);
            Drone.sprite.paint(graphics);
        }
    }
    
    /**
     * Acts only when exactly 15 balls and enemies have been removed since the count was last
     * cleared; clearing it here means the next activation needs 15 more.
     */
    public final void activate() {
        if (this.game.droneTriggerCount == 15) {
            this.active = true;
            for (int i = 0; i < GameWorld.ballCount; ++i) {
                this.game.balls[i].active = false;
                this.game.enemies[i].active = false;
            }
            Drone.sprite.setVisible(true);
            final int[] array = new int[1];
            this.fillYPositions(array);
            this.yPositions[0] = array[0];
            this.y = this.yPositions[0];
            this.fillXPositions(array);
            this.xPositions[0] = array[0];
            this.x = this.xPositions[0];
            this.game.droneTriggerCount = 0;
        }
    }
    
    public final void flyUp() {
        // Moves only while the drone is wholly on screen with a third of its width to spare on
        // each side.
        if (BallCanvas.screen == 1 && this.active && this.x + Drone.sprite.getWidth() < this.rightLimit - Drone.sprite.getWidth() / 3 && this.x > Drone.sprite.getWidth() / 3) {
            if (this.ascending) {
                // For the first 30 ascending calls the drone climbs 5 and drifts left 1; after
                // that each call nets 5 down and 4 left until its bottom reaches the player's
                // bottom, which ends the climb.
                ++this.counter;
                this.y -= 5;
                --this.x;
                if (this.counter > 30) {
                    this.y += 10;
                    this.x -= 3;
                    if (this.y + Drone.sprite.getHeight() >= this.game.player.y + Player.sprite.getHeight()) {
                        this.counter = 0;
                        this.ascending = false;
                    }
                }
            }
            ++this.flightTicks;
            if (this.flightTicks > 25) {
                this.ascending = true;
            }
        }
    }
    
    /**
     * Edges left by xStep while its right side is beyond two-thirds of the screen width, steps
     * yStep toward the player's y, and cycles frame 0, 1, 2.
     */
    public final void followPlayer() {
        if (BallCanvas.screen == 1 && this.active) {
            if (this.x + Drone.sprite.getWidth() > this.rightLimit - this.rightLimit / 3) {
                this.x -= this.xStep;
            }
            if (this.y > this.game.player.y) {
                this.y -= this.yStep;
            }
            else if (this.y < this.game.player.y) {
                this.y += this.yStep;
            }
            ++this.frame;
            if (this.frame > 2) {
                this.frame = 0;
            }
        }
    }
    
    // Fills the array with distinct random y values in the lower part of the screen.
    private void fillYPositions(final int[] array) {
        int low = this.screenHeight / 2;
        // The first value falls between half the screen height and high inclusive; every later one
        // is drawn from high minus a third of the image height up to high.
        final int high = this.screenHeight - 50 + BallCanvas.smallScreenOffset - BallCanvas.enemy1Image.getHeight() / 3;
        int nextLow = high - BallCanvas.enemy1Image.getHeight() / 3;
        int filled = 0;
        int searching = 1;
        int duplicate = 0;
        while (searching != 0) {
            final int value = randomInRange(low, high + 1);
            for (int k = 0; k < array.length; ++k) {
                if (array[k] == value) {
                    duplicate = 1;
                    break;
                }
            }
            if (duplicate != 0) {
                duplicate = 0;
            }
            else {
                array[filled] = value;
                ++filled;
                low = nextLow;
                nextLow = low;
            }
            if (filled > array.length - 1) {
                searching = 0;
            }
        }
    }
    
    // Fills the array with distinct random x values just beyond the right edge.
    private void fillXPositions(final int[] array) {
        int filled = 0;
        int searching = 1;
        int duplicate = 0;
        while (searching != 0) {
            // With a 240-pixel screen each value falls in 240 to 359, so the drone starts off
            // screen.
            final int value = randomInRange(this.rightLimit, 3 * this.rightLimit / 2);
            for (int k = 0; k < array.length; ++k) {
                if (array[k] == value) {
                    duplicate = 1;
                    break;
                }
            }
            if (duplicate != 0) {
                duplicate = 0;
            }
            else {
                array[filled] = value;
                ++filled;
            }
            if (filled > array.length - 1) {
                searching = 0;
            }
        }
    }
    
    /**
     * Returns n plus abs(nextInt()) modulo n2 - n; for example n 240 and n2 360 give 240 to 359.
     * n2 must exceed n.
     */
    private static int randomInRange(final int n, final int n2) {
        final Random random = new Random();
        int abs = Math.abs(random.nextInt());
        abs = n + abs % (n2 - n);
        return abs;
    }
    
    /**
     * Ticks every 50 ms on screens taller than 320 and wider than 240, otherwise every 60 ms; the
     * null check keeps repeated resets from adding timers.
     */
    public final void startTimer() {
        if (this.screenHeight > 320 && this.rightLimit > 240) {
            this.tickDelay = 50;
        }
        else {
            this.tickDelay = 60;
        }
        if (this.moveTimer == null) {
            (this.moveTimer = new Timer()).schedule(new GameTask(this, this), 10L, this.tickDelay);
        }
    }
}
