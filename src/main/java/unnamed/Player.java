/*
 * Tracks the player's position and animation for the play screen, with the sprite held statically
 * so other classes can read it directly. Each move and animation method does nothing unless
 * BallCanvas.screen is 1. Upward and downward moves are bounded by mid-screen and the ground line,
 * and rightward moves stop near mid-screen. Jump and slide count their own calls; on the fourth
 * call they clear the canvas flag that triggered them and return to the idle frame.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;

import MelnoVio.AppConfig;
import MelnoVio.BallCanvas;

public final class Player
{
    GameWorld game;
    public static Sprite sprite;
    private int width = AppConfig.ScreenWidth;
    private int height = AppConfig.ScreenHeight;
    public int x;
    public int y;
    private Timer timer;
    private int tickDelay;
    public int[] idleFrames =
    {
        0
    };
    private int[] runFrames =
    {
        0, 1, 2, 3, 4, 5
    };
    private int[] jumpFrames =
    {
        7, 6, 8, 9
    };

    private int[] slideFrames =
    {
        10, 10, 11, 11
    };
    private int jumpCounter;
    private int slideCounter;


    public Player(GameWorld gameWorld)
    {
        game = gameWorld;
    }

    public final void reset()
    {
    
        jumpCounter = 0;
        slideCounter = 0;
        x = 0;
        // With height 320, offset 0 and a 90-pixel image, y starts at 240.
        y = height - 50 + BallCanvas.smallScreenOffset - BallCanvas.shipImage.getHeight() / 3;
    }

    public final void resetState()
    {
        game.canvas.downPressed = false;
        game.canvas.upPressed = false;
        game.canvas.leftPressed = false;
        game.canvas.rightPressed = false;
        sprite.setFrameSequence(idleFrames);
    }


    public final void moveUp()
    {
        if (BallCanvas.screen == 1)
        {
            // Steps of 5 can pass the midline by up to 4 pixels: with height 320, a y of 161 moves
            // to 156.
            if (y > height / 2)
            {
                y -= 5;
            }
        }
    }

    public final void moveDown()
    {
        if (BallCanvas.screen == 1)
        {
            if (y + sprite.getHeight() < height - 50 + BallCanvas.smallScreenOffset)
            {
                y += 5;
            }
        }
    }

    public final void moveRight()
    {
        if (BallCanvas.screen == 1)
        {
            if (x + (sprite.getWidth() / 3) < width / 2)
            {
                x += 5;
            }
        }
    }



    public final void playJump()
    {
        if (BallCanvas.screen == 1)
        {
            sprite.setFrameSequence(jumpFrames);
            jumpCounter++;
            if (jumpCounter == 4)
            {
                jumpCounter = 0;
                game.canvas.specialPressed = false;
                sprite.setFrameSequence(idleFrames);
            }
        }
    }

    public final void playSlide()
    {
        if (BallCanvas.screen == 1)
        {
            sprite.setFrameSequence(slideFrames);
            slideCounter++;
            if (slideCounter == 4)
            {
                slideCounter = 0;
                game.canvas.firePressed = false;
                sprite.setFrameSequence(idleFrames);
            }
        }
    }
    public final void playRun()
    {
        if (BallCanvas.screen == 1)
        {
            // Jump and slide sequences have 4 frames and idle has 1, so a length of 6 can only
            // mean the run sequence.
            if (sprite.getFrameSequenceLength() != runFrames.length) // a run under way plays on
            {
                sprite.setFrameSequence(runFrames);
            }
        }
    }


    public final void startTimer()
    {
        // Screens larger than 240 by 320 get a shorter 50 ms tick.
        if (height > 320 && width > 240)
        {
            tickDelay = 50;
        }
        else
        {
            tickDelay = 60;
        }
        // Created once; later calls leave the running timer alone.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new MenuScreenTask(this, this), 10L, tickDelay);
        }
    }
}
