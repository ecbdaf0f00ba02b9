package unnamed;

import static MelnoVio.Phone.await;
import static MelnoVio.Phone.current;
import static MelnoVio.Phone.hold;
import static MelnoVio.Phone.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import MelnoVio.AdImages;
import MelnoVio.BallCanvas;
import MelnoVio.Phone;

/** Action Kick played from its menu, as a user would; then the world's rules, run one paint at a time. */
public class GameTest {

    /**
     * Static and shared by all tests, whose order is not fixed; newGame starts each one afresh.
     */
    private static BallCanvas canvas;
    private static GameWorld world;
    private static Graphics graphics;

    @BeforeClass
    public static void startTheGame() throws Exception {
        Phone.start("MelnoVio.ApplicationMidlet");
    }

    /** Start Game from the menu (or the help screen after game over), then "get ready", then play. */
    private static void newGame() throws Exception {
        if (current() instanceof BallCanvas) {
            // A test may leave the game showing; -7 leaves it for the AdImages screen.
            press(-7);
        }
        await(() -> current() instanceof AdImages);
        press(-5);
        canvas = await(() -> current() instanceof BallCanvas ? (BallCanvas) current() : null);
        world = canvas.world;
        assertEquals(2, BallCanvas.screen);
        assertEquals(0, world.hitCount);
        // Screen 2 is "get ready"; 1 is play.
        await(() -> BallCanvas.screen == 1);
    }

    /** Stops the world's timers from moving it, and gives a Graphics to paint it with, which runs its rules. */
    private static void standStill() {
        // Screen 0 stops the timers, so each world.paint call below is the only thing moving the
        // world.
        BallCanvas.screen = 0;
        // 240x320 matches the screen size StartTest checks.
        graphics = Image.createImage(240, 320).getGraphics();
    }

    @Test
    public void playWithKeysAndTouch() throws Exception {
        newGame();
        final Player player = world.player;
        final int startY = player.y;
        // Pressed through the display rather than with press() so the key stays held until
        // released below.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Canvas.KEY_NUM6);
        await(() -> Player.sprite.getFrame() > 1); // the run plays on through its frames
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(Canvas.KEY_NUM6);
        // Holding right moved the player right.
        assertTrue(player.x > 0);
        hold(-1, 300);
        assertTrue(player.y < startY);
        press(Canvas.KEY_NUM7);
        await(() -> canvas.specialPressed);
        await(() -> !canvas.specialPressed); // the kick's frames are over
        press(Canvas.KEY_NUM9);
        await(() -> canvas.firePressed);
        await(() -> !canvas.firePressed);
        // the HUD circle's top edge is up; the rest of the lower half is key 9
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(world.hud.leftX + 45, world.hud.topY + 5);
        await(() -> canvas.upPressed);
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerReleased(world.hud.leftX + 45, world.hud.topY + 5);
        await(() -> !canvas.upPressed);
        Phone.touch(10, 300);
        await(() -> canvas.firePressed);
        press(-7);
        await(() -> current() instanceof AdImages);
    }

    @Test
    public void twentiethHitEndsTheGameThenSelectOnHelpStartsAnother() throws Exception {
        newGame();
        // The collision below makes the twentieth hit, which ends the game (screen 3) and then
        // shows the help screen.
        world.hitCount = 19;
        world.balls[0].x = world.player.x;
        world.balls[0].y = world.player.y;
        await(() -> BallCanvas.screen == 3);
        await(() -> current() instanceof AdImages);
        press(-5);
        await(() -> current() instanceof BallCanvas && BallCanvas.screen == 2);
        // The world held from before was reset by the new game.
        assertEquals(0, world.hitCount);
    }

    @Test
    public void kickingTheDroneNineTimesClearsTheLevel() throws Exception {
        newGame();
        final int cleared = BallCanvas.levelsCleared;
        world.droneTriggerCount = 15; // as after fifteen removals
        // While the drone is out, the ball and the enemy are both inactive.
        await(() -> !world.balls[0].active && !world.enemies[0].active);
        // A 30-second cap so the loop ends, and the assert below fails, if the level never clears.
        final long end = System.currentTimeMillis() + 30000;
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Canvas.KEY_NUM6);
        while (BallCanvas.screen == 1 && System.currentTimeMillis() < end) {
            // Kicks come every 150 ms while holding right.
            world.hitCount = 0; // the drone's hits between kicks are not what this test is about
            press(Canvas.KEY_NUM7);
            Thread.sleep(150);
        }
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(Canvas.KEY_NUM6);
        // Screen 4 is level cleared; leaving the loop on timeout would still show 1.
        assertEquals(4, BallCanvas.screen);
        await(() -> BallCanvas.screen == 1);
        assertEquals(cleared + 1, BallCanvas.levelsCleared);
        assertTrue(world.balls[0].active);
    }

    @Test
    public void hitsKicksAndRemovals() throws Exception {
        newGame();
        standStill();
        final Player player = world.player;
        final Ball ball = world.balls[0];
        // the ball runs into the player, who does not kick: a hit, and the ball bounces off
        ball.x = player.x;
        ball.y = player.y;
        world.paint(graphics);
        assertEquals(1, world.hitCount);
        // A hit bounces the ball to the player's x + 30; a kick, below, sends it to x + 35.
        assertEquals(player.x + 30, ball.x);
        // a kick: no hit, the kick counts and the ball flies further
        canvas.specialPressed = true;
        ball.x = player.x;
        world.paint(graphics);
        assertEquals(1, world.hitCount);
        assertEquals(1, world.ballKickCount);
        assertEquals(player.x + 35, ball.x);
        // the sixth kick takes the ball away and brings it back beyond the right edge
        world.ballKickCount = 5;
        ball.x = player.x;
        world.paint(graphics);
        assertEquals(0, world.ballKickCount);
        assertEquals(1, world.removedCount);
        assertEquals(1, world.droneTriggerCount);
        assertTrue(ball.x >= 240);
        // the enemy's kicks count apart from the ball's
        final Enemy enemy = world.enemies[0];
        // specialPressed is still true from above, so each contact is a kick: 4 becomes 5, and the
        // next is the sixth and removes it.
        world.enemyKickCount = 4;
        enemy.x = player.x;
        enemy.y = player.y;
        world.paint(graphics);
        assertEquals(5, world.enemyKickCount);
        assertEquals(1, world.removedCount);
        enemy.x = player.x;
        world.paint(graphics);
        assertEquals(0, world.enemyKickCount);
        assertEquals(2, world.removedCount);
        assertTrue(enemy.x >= 240);
        // three rows drawn at once all lie in the lower half, above the HUD
        final int[] enemyRows = new int[3];
        final int[] ballRows = new int[3];
        enemy.fillYPositions(enemyRows);
        ball.fillYPositions(ballRows);
        for (int i = 0; i < 3; i++) {
            // Rows 160 to 270 lie in the lower half of the 320 high screen, above the HUD.
            assertTrue(enemyRows[i] >= 160 && enemyRows[i] <= 270 && ballRows[i] >= 160 && ballRows[i] <= 270);
        }
    }

    @Test
    public void energyPickupTakesFiveHitsBack() throws Exception {
        newGame();
        standStill();
        final Player player = world.player;
        // The ball is moved far right so it cannot hit the player during this test.
        world.balls[0].x = 1000;
        // the fifth removal brings the pickup, at the bottom middle
        world.removedCount = 5;
        // The count going back to 0 shows the pickup is out.
        await(() -> world.removedCount == 0);
        world.hitCount = 8;
        // x 120 is the middle of the 240 wide screen, where the pickup lies; taking it makes 8
        // hits into 3.
        player.x = 120;
        world.paint(graphics);
        assertEquals(3, world.hitCount);
        world.paint(graphics); // taken: gone
        assertEquals(3, world.hitCount);
        world.removedCount = 5;
        await(() -> world.removedCount == 0);
        world.hitCount = 4; // fewer than five go to none
        world.paint(graphics);
        // The count stops at 0 rather than going to -1.
        assertEquals(0, world.hitCount);
    }
}
