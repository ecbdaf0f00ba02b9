/*
 * Holds one game round: the player, one drone, one ball and one enemy, since the counts are
 * static, plus hit, kick and removal counters. createSprites must run before resetGame or paint,
 * as both use the sprites; resetGame resets every actor and starts their timers once. paint draws
 * everything and then runs the collision checks, so it also decides scoring, game over after more
 * than 19 hits, respawns after six kicks and the level clear after nine drone kicks.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.BallCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class GameWorld
{
    public static int ballCount;
    private static int droneCount;
    public BallCanvas canvas;
    public Ball[] balls;
    public Enemy[] enemies;
    private ApplicationMidlet app;
    private Timer gameTimer;
    private int tickPeriod;
    public Player player;
    private Drone[] drones;
    public RecordStoreUtil hud;
    public int hitCount;
    public int ballKickCount;
    public int enemyKickCount;
    public int removedCount;
    /**
     * Raised once per ball or enemy removal; Drone.activate fires when it equals 15 and clears it.
     */
    public int droneTriggerCount;
    private int droneKickCount;
    private int level;
    private boolean levelCleared;
    /**
     * Static flag set by any collision branch that ends the game; resetGame clears it.
     */
    public static boolean gameOver;
    
    static {
        GameWorld.ballCount = 1;
        GameWorld.droneCount = 1;
    }
    
    /**
     * Array sizes come from the static counts at construction time; no sprites are made here, so
     * createSprites must follow.
     */
    public GameWorld(final BallCanvas canvas, final ApplicationMidlet app) {
        this.tickPeriod = 100;
        this.level = 1;
        this.app = app;
        this.canvas = canvas;
        this.hud = new RecordStoreUtil(this, canvas);
        this.player = new Player(this);
        this.drones = new Drone[GameWorld.droneCount];
        for (int i = 0; i < GameWorld.droneCount; ++i) {
            this.drones[i] = new Drone(this);
        }
        this.enemies = new Enemy[GameWorld.ballCount];
        for (int i = 0; i < GameWorld.ballCount; ++i) {
            this.enemies[i] = new Enemy(this);
        }
        this.balls = new Ball[GameWorld.ballCount];
        for (int i = 0; i < GameWorld.ballCount; ++i) {
            this.balls[i] = new Ball(this);
        }
    }
    
    /**
     * Clears the kick, removal and trigger counters but leaves hitCount and level as they are.
     * Each ball, enemy and the idle loop gets a timer only while its timer is still null, so
     * calling this again on a level clear reuses the running timers instead of stacking new ones.
     */
    public final void resetGame() {
        this.ballKickCount = 0;
        this.enemyKickCount = 0;
        this.droneKickCount = 0;
        GameWorld.gameOver = false;
        this.levelCleared = false;
        this.removedCount = 0;
        this.droneTriggerCount = 0;
        this.hud.computePosition();
        this.hud.startTimer();
        this.player.reset();
        this.player.resetState();
        for (int i = 0; i < GameWorld.droneCount; ++i) {
            this.drones[i].reset();
            this.drones[i].startTimer();
        }
        for (int i = 0; i < GameWorld.ballCount; ++i) {
            this.balls[i].reset();
            if (this.balls[i].timer == null) {
                this.balls[i].timer = new Timer();
                // Each ball's animation starts after 500 ms and repeats at the ball's own period.
                this.balls[i].timer.schedule(new BallAnimationTask(this.balls[i]), 500L, this.balls[i].period);
            }
        }
        for (int i = 0; i < GameWorld.ballCount; ++i) {
            // Enemy x comes from the third of three values from fillXPositions and y from the
            // second of three from fillYPositions.
            this.enemies[i].active = true;
            this.enemies[i].xStep = 3;
            this.enemies[i].yStep = 2;
            final int[] array = new int[3];
            this.enemies[i].sprite.setFrameSequence(this.enemies[i].frameSequence);
            this.enemies[i].sprite.setVisible(true);
            this.enemies[i].xPositions = new int[GameWorld.ballCount];
            this.enemies[i].yPositions = new int[GameWorld.ballCount];
            this.enemies[i].xPositions[0] += 10;
            this.enemies[i].fillXPositions(array);
            this.enemies[i].xPositions[0] = array[2];
            this.enemies[i].x = this.enemies[i].xPositions[0];
            this.enemies[i].fillYPositions(array);
            this.enemies[i].yPositions[0] = array[1];
            this.enemies[i].y = this.enemies[i].yPositions[0];
            if (this.enemies[i].timer == null) {
                this.enemies[i].timer = new Timer();
                this.enemies[i].timer.schedule(new EnemyTask(this.enemies[i]), 500L, this.enemies[i].period);
            }
        }
        if (this.gameTimer == null) {
            (this.gameTimer = new Timer()).schedule(new IdleTask(this), 500L, this.tickPeriod);
        }
    }
    
    public final void createSprites() {
        // The ship, ball and enemy images are cut into 4 by 3 frame grids and the big-enemy image
        // into three frames across; the circle, dot and energy images are single frames.
        this.hud.circleSprite = new Sprite(BallCanvas.circleImage, BallCanvas.circleImage.getWidth(), BallCanvas.circleImage.getHeight());
        this.hud.dotSprite = new Sprite(BallCanvas.dotImage, BallCanvas.dotImage.getWidth(), BallCanvas.dotImage.getHeight());
        (Player.sprite = new Sprite(BallCanvas.shipImage, BallCanvas.shipImage.getWidth() / 4, BallCanvas.shipImage.getHeight() / 3)).setVisible(true);
        Player.sprite.setFrameSequence(this.player.idleFrames);
        for (int i = 0; i < GameWorld.ballCount; ++i) {
            // Drone.sprite is static, so each pass replaces the same shared sprite.
            Drone.sprite = new Sprite(BallCanvas.bigEnemyImage, BallCanvas.bigEnemyImage.getWidth() / 3, BallCanvas.bigEnemyImage.getHeight());
        }
        for (int j = 0; j < GameWorld.ballCount; ++j) {
            this.balls[j].hitSprite = new Sprite(BallCanvas.energyImage, BallCanvas.energyImage.getWidth(), BallCanvas.energyImage.getHeight());
            this.balls[j].sprite = new Sprite(BallCanvas.enemy1Image, BallCanvas.enemy1Image.getWidth() / 4, BallCanvas.enemy1Image.getHeight() / 3);
            this.balls[j].sprite.setFrameSequence(this.balls[j].frameSequence);
        }
        for (int k = 0; k < GameWorld.ballCount; ++k) {
            this.enemies[k].sprite = new Sprite(BallCanvas.enemy2Image, BallCanvas.enemy2Image.getWidth() / 4, BallCanvas.enemy2Image.getHeight() / 3);
            this.enemies[k].sprite.setFrameSequence(this.enemies[k].frameSequence);
        }
    }
    
    public final void paint(final Graphics graphics) {
        // Everything is drawn before collisions are tested, so the player and active enemy sprites
        // sit at their current x and y when collidesWith runs.
        Player.sprite.setPosition(this.player.x, this.player.y);
        Player.sprite.paint(graphics);

        for (int i = 0; i < GameWorld.droneCount; ++i) {
            drones[i].paint(graphics);
        }

        for (int j = 0; j < GameWorld.ballCount; ++j) {
            balls[j].paint(graphics);
        }

        for (int k = 0; k < GameWorld.ballCount; ++k) {
            final Enemy enemy = enemies[k];
            if (enemy.active) {
                enemy.sprite.setPosition(enemy.x, enemy.y);
                enemy.sprite.paint(graphics);
                // health bar: outline plus fill proportional to the hits taken
                graphics.setColor(91, 238, 21);
                graphics.drawRect(enemy.x + enemy.sprite.getWidth() / 2, enemy.y, 10, 5);
                graphics.setColor(247, 17, 5);
                // Between frames the kick count is 0 to 5, so the fill is at most 10 pixels, the
                // outline's width; three kicks fill 6.
                graphics.fillRect(enemy.x + enemy.sprite.getWidth() / 2, enemy.y, 2 * enemy.game.enemyKickCount, 5);
            }
        }

        hud.circleSprite.setFrame(0);
        hud.circleSprite.setPosition(hud.leftX, hud.topY);
        hud.circleSprite.paint(graphics);
        hud.dotSprite.setFrame(0);
        hud.dotSprite.setPosition(hud.rightX, hud.bottomY);
        hud.dotSprite.paint(graphics);

        for (int i = 0; i < GameWorld.ballCount; ++i) {
            // A touch without special or fire held is a hit: it adds 5 to the score, pushes the
            // ball 30 right and the player 5 left while the player's x is positive, and the game
            // ends once hitCount passes 19.
            if (Player.sprite.collidesWith(balls[i].sprite, true) && !canvas.specialPressed && !canvas.firePressed && balls[i].active) {
                ++hitCount;
                BallCanvas.score += 5.0;
                final Ball ball = balls[i];
                ball.x += 30;
                if (player.x > 0) {
                    player.x -= 5;
                }
                if (hitCount > 19) {
                    GameWorld.gameOver = true;
                    app.checkRateMe();
                    BallCanvas.onGameOver();
                }
            }
            else if (Player.sprite.collidesWith(balls[i].sprite, true) && (canvas.specialPressed || canvas.firePressed) && balls[i].active) {
                // A kick scores 5 and pushes the ball 35 right; the sixth kick removes the ball,
                // counts toward the drone trigger and respawns it at a fresh random spot with its
                // normal frames.
                ++ballKickCount;
                BallCanvas.score += 5.0;
                final Ball ball = balls[i];
                ball.x += 35;
                if (ballKickCount > 5) {
                    ballKickCount = 0;
                    balls[i].sprite.setVisible(false);
                    ++removedCount;
                    ++droneTriggerCount;
                    final Ball respawned = balls[i];
                    final int[] array = new int[1];
                    respawned.fillYPositions(array);
                    respawned.yPositions[0] = array[0];
                    respawned.y = respawned.yPositions[0];
                    respawned.fillXPositions(array);
                    respawned.xPositions[0] = array[0];
                    respawned.x = respawned.xPositions[0];
                    balls[i].sprite.setVisible(true);
                    balls[i].sprite.setFrameSequence(balls[i].frameSequence);
                }
            }
        }

        for (int i = 0; i < GameWorld.ballCount; ++i) {
            // Enemies follow the same rules as balls, except that the pushes are 40 and 45 pixels
            // and kicks add no score.
            if (Player.sprite.collidesWith(enemies[i].sprite, true) && !canvas.specialPressed && !canvas.firePressed && enemies[i].active) {
                ++hitCount;
                BallCanvas.score += 5.0;
                final Enemy enemy = enemies[i];
                enemy.x += 40;
                if (player.x > 0) {
                    player.x -= 5;
                }
                if (hitCount > 19) {
                    GameWorld.gameOver = true;
                    app.checkRateMe();
                    BallCanvas.onGameOver();
                }
            }
            else if (Player.sprite.collidesWith(enemies[i].sprite, true) && (canvas.specialPressed || canvas.firePressed) && enemies[i].active) {
                ++enemyKickCount;
                final Enemy enemy = enemies[i];
                enemy.x += 45;
                if (enemyKickCount > 5) {
                    enemyKickCount = 0;
                    enemies[i].sprite.setVisible(false);
                    ++removedCount;
                    ++droneTriggerCount;
                    final Enemy respawned = enemies[i];
                    final int[] array = new int[1];
                    respawned.fillYPositions(array);
                    respawned.yPositions[0] = array[0];
                    respawned.y = respawned.yPositions[0];
                    respawned.fillXPositions(array);
                    respawned.xPositions[0] = array[0];
                    respawned.x = respawned.xPositions[0];
                    enemies[i].sprite.setVisible(true);
                    enemies[i].sprite.setFrameSequence(enemies[i].frameSequence);
                }
            }
        }

        for (int i = 0; i < GameWorld.droneCount; ++i) {
            // Drone hits cost 3 each and add no score, so from zero the seventh drone hit ends the
            // game.
            if (Player.sprite.collidesWith(Drone.sprite, true) && !canvas.specialPressed && !canvas.firePressed && drones[i].active) {
                hitCount += 3;
                final Drone drone = drones[i];
                drone.x += 30;
                if (hitCount <= 19) {
                    continue;
                }
                GameWorld.gameOver = true;
                app.checkRateMe();
                BallCanvas.onGameOver();
            }
            else if (Player.sprite.collidesWith(Drone.sprite, true) && (canvas.specialPressed || canvas.firePressed) && drones[i].active) {
                // The ninth drone kick clears the level: resetGame restarts the round, level goes
                // up, and the drone is then hidden and deactivated, overriding the visible sprite
                // that Drone.reset set.
                ++droneKickCount;
                final Drone drone = drones[i];
                drone.x += 35;
                if (droneKickCount <= 8) {
                    continue;
                }
                droneKickCount = 0;
                this.levelCleared = true;
                if (this.levelCleared) {
                    this.resetGame();
                    ++this.level;
                    if (Settings.instance != null) {
                        BallCanvas.screen = 0;
                        BallCanvas.currentFont = BallCanvas.font1;
                    }
                    this.levelCleared = false;
                }
                Drone.sprite.setVisible(false);
                drones[i].active = false;
                if (Settings.instance != null) {
                    BallCanvas.screen = 0;
                    BallCanvas.currentFont = BallCanvas.font1;
                }
                // Whatever the Settings check set, the screen ends at 4 after a level clear.
                BallCanvas.screen = 4;
            }
        }
    }
}
