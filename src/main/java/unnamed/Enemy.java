/*
 * Holds an enemy's sprite and position arrays, and fills those arrays with distinct random
 * coordinates. fillYPositions picks rows between mid-screen and a line near the bottom edge.
 * fillXPositions picks columns two and a half to four screen widths to the right. Both keep
 * drawing until a value differs from every entry in the array, then store it in the next slot.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;

import MelnoVio.AppConfig;
import MelnoVio.BallCanvas;

public final class Enemy
{

    public Sprite sprite;
    private int width = AppConfig.ScreenWidth;
    private int height = AppConfig.ScreenHeight;
    Timer timer;
    public int[] xPositions;
    public int[] yPositions;
    int x;
    int y;
    public int xStep = 3;
    public int yStep = 2;
    public int spacing = 50;
    int period = 60;
    GameWorld game;

    int[] frameSequence =
    {
        0, 1, 2, 3, 4, 5
    };

    int[] collisionFrames =
    {
        11, 11, 11, 7, 7, 6, 6
    };

    public boolean active;


    public Enemy(GameWorld gameWorld)
    {
        game = gameWorld;
       BallCanvas.energyImage.getHeight();
    }


   /**
    * The range must hold at least as many distinct rows as the array has slots, or the loop never
    * ends. The scan covers every slot, so values already sitting in slots not yet filled also
    * block a draw.
    */
   public final void fillYPositions(int[] designatedRows)
    {
        int lowerBound = height / 2;
        int upperBound = height - 50 + BallCanvas.smallScreenOffset - BallCanvas.enemy1Image.getHeight() / 3;
        int nextLowerBound = upperBound - BallCanvas.enemy1Image.getHeight() / 3;
        int total = designatedRows.length;
        int counters = 0;
        int searching = 1;
        int duplicate = 0;
        while(searching != 0)
        {
            int rowToSelect = randomBetween(lowerBound, upperBound + 1);
            for(int position = 0; position < designatedRows.length; position++)
            {
                if(designatedRows[position] == rowToSelect)
                {
                    duplicate = 1;
                    break;
                }
            }

            if(duplicate != 0)
            {
                duplicate = 0;
            } else
            {
                designatedRows[counters] = rowToSelect;
                counters++;
                // Only the first row may fall anywhere from mid-screen down; later rows come from
                // a narrow band just above upperBound. With height 320, offset 0 and a 60-pixel
                // image, the first row is 160 to 250 and later rows are 230 to 250.
                lowerBound = nextLowerBound;
                nextLowerBound = lowerBound;
            }
            if(counters > total - 1)
            {
                searching = 0;
            }
        }
    }
    public final void fillXPositions(int[] column)
    {
 
        int len = column.length;
        int counter = 0;
        int searching = 1;
        int duplicate = 0;
        while(searching != 0)
        {
            // With a 240-pixel screen this draws from 600 to 959.
            int possibleCol = randomBetween(5 * width / 2, 4 * width);
            for(int i = 0; i < column.length; i++)
            {
                if(column[i] == possibleCol)
                {
                    duplicate = 1;
                    break;
                }
            }
            if(duplicate != 0)
            {
                duplicate = 0;
            }
            else
            {

                column[counter] = possibleCol;
                counter++;
            }
            if(counter > len - 1)
            {
                searching = 0;
            }
        }

    }

    /**
     * Draws from low up to high minus 1, so callers pass one past the top value they allow; high
     * must exceed low.
     */
    private static int randomBetween(int low, int high)
    {
        Random r = new Random();

        return low + Math.abs(r.nextInt()) % (high - low);
    }
}
