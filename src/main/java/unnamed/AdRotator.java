/*
 * Draws a two-tile scrolling background and shifts it left while the player holds right past
 * mid-screen. initSprites and resetPositions must both run before paint, which reads only indices
 * 0 and 1. scroll moves the tiles and wraps them once the first has moved a full screen width off
 * the left edge; startTimer sets up a repeating task on a background Timer.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.AppConfig;
import MelnoVio.BallCanvas;

public final class AdRotator
{

    private BallCanvas game;
    
    private Sprite[] sprites;



    private int spriteCount  = 2;
    private Timer timer;
    private int[] xPositions;

    private int[] yPositions;
    private int tileWidth = AppConfig.ScreenWidth;
    public AdRotator(BallCanvas canvas)
    {
        game = canvas;
    }



    public final void initSprites()
    {
        sprites = new Sprite[spriteCount];
        for(int i = 0; i < spriteCount; i++)
        {
            sprites[i] = new Sprite(BallCanvas.bg2Image, BallCanvas.bg2Image.getWidth(), BallCanvas.bg2Image.getHeight());
        }
    }

  
    
    public final void resetPositions()
    {
        spriteCount = 2;
        xPositions = new int[spriteCount];
        yPositions = new int[spriteCount];
        int x = 0;
        for(int i = 0; i < spriteCount; i++)
        {
            xPositions[i] = x;
            x += BallCanvas.bg1Image.getWidth();
            yPositions[i] = 0;
        }
    }
  
    public final void paint(Graphics g)
    {
        sprites[0].setFrame(0);
        sprites[0].setPosition(xPositions[0], yPositions[0]);
        sprites[0].paint(g);
        sprites[1].setFrame(0);
        sprites[1].setPosition(xPositions[1], yPositions[1]);
        sprites[1].paint(g);
    }
    
    
   
    /**
     * The null check keeps repeated calls from starting a second timer; the task first runs after
     * 1 ms, then every 200 ms.
     */
    public final void startTimer()
    {
       if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new AdUpdateTask(this), 1L, 200L);
        }
    }
  
    
    final void scroll()
    {
        if (BallCanvas.screen == 1)
        {
            for(int i = 0; i < spriteCount; i++)
            {
                // All tiles shift 5 pixels on the same call, so their spacing stays fixed.
                if(game.rightPressed && (game.world.player.x + Player.sprite.getWidth()) > (tileWidth  / 2))
               {
                    xPositions[i] -= 5;
               }
            }
            // With a 240-pixel screen, 48 shifts bring the first tile to -240, and both tiles
            // return to x 0 and bg1Image's width.
            if(xPositions[0] <= -tileWidth)
            {
                int x = 0;
                for(int i = 0; i < spriteCount; i++)
                {
                    xPositions[i] = x;
                    x += BallCanvas.bg1Image.getWidth();
                    yPositions[i] = 0;
                }
            }
        }
    }
}
