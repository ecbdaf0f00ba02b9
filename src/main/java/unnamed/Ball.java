/*
 * Ball holds one sprite placed at a random start by reset, and a separate hit sprite at a fixed
 * point near the bottom centre. advance makes the hit sprite visible each time game.removedCount
 * reaches exactly 5. paint then draws it, and if it touches Player.sprite, paint hides it and
 * lowers game.hitCount. sprite and hitSprite are not created here, so both must be assigned before
 * reset or paint is called.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.AppConfig;
import MelnoVio.BallCanvas;

public final class Ball  {
	
	public Sprite hitSprite, sprite;
	private int screenWidth = AppConfig.ScreenWidth;
	
    private int screenHeight=AppConfig.ScreenHeight;
    
    Timer timer;
    public int xPositions[];
	public int yPositions[];
    int x, y;
    
    private int hitX;
	private int hitY;
	public int xStep=3;
	public int yStep=2;
	public int threshold=50;
	int period=60;
	GameWorld game;
	
 	public Ball(GameWorld game)
	{
		this.game = game;
        this.hitX = this.screenWidth / 2;
        // Working example: screenHeight 320, offset 0 and an energy image 20 high give 320-50-20 =
        // 250. The constructor therefore needs BallCanvas.energyImage to be loaded already.
        this.hitY = this.screenHeight-50+BallCanvas.smallScreenOffset - BallCanvas.energyImage.getHeight();
	}
	
    int frameSequence[] = { 0, 1, 2, 3, 4, 5 };
    
    int collisionFrames[] = { 7, 6, 8, 9, 10, 10, 11, 11 };
    private boolean hitVisible;
    public boolean active;
	
    final void reset() 
    {
        this.active     = true;
        this.hitVisible = false;
        this.xStep      = 3;
        this.yStep      = 2;
    	this.sprite.setFrameSequence(this.frameSequence);
        this.sprite.setVisible(true);

	    // Both arrays are sized by GameWorld.ballCount, but only index 0 is filled.
	    xPositions = new int[GameWorld.ballCount];
		yPositions = new int[GameWorld.ballCount];
		
		xPositions[0] = xPositions[0]+ 10;
		// fillXPositions fills all three slots with distinct values from screenWidth to
		// 2*screenWidth-1, so the ball starts beyond the right edge. The third value is used.
		int positions[] = new int[3];
		fillXPositions(positions);   
		this.xPositions[0] = positions[2];
		this.x = this.xPositions[0];
		
	    // the same array is refilled, keeping the x values for the duplicate check
	    fillYPositions(positions);
	    // The second y value is used. It was drawn from the narrower band that follows the first
	    // accepted value.
	    this.yPositions[0] = positions[1];
		this.y = this.yPositions[0];
    }

    public final void paint(Graphics graphics)    
    {
        if (this.hitVisible) {
            this.hitSprite.setFrame(0);
            this.hitSprite.setPosition(this.hitX, this.hitY);
            this.hitSprite.paint(graphics);
            // The true argument asks for pixel-level collision rather than a bounding-box test.
            if (this.hitSprite.collidesWith(Player.sprite, true)) {
            	this.hitSprite.setVisible(false);
           	 	this.hitVisible = false;
            	
            	// hitCount drops by 5 with a floor of 0: 7 becomes 2, while 5 or 4 becomes 0.
            	if(this.game.hitCount > 5) {
        	    	game.hitCount = game.hitCount-5;
        	    	
        	    } else {
        	    	game.hitCount = 0;
        	    }
            }
        }
        if (this.active) {
            this.sprite.setPosition(this.x, this.y);
            this.sprite.paint(graphics);
            
            graphics.setColor(0x5BEE15);// green colour
            graphics.drawRect(this.x+sprite.getWidth()/2, this.y, 10, 5);
            
            graphics.setColor(0xf71105);
            // The red fill is twice ballKickCount wide, so 5 kicks fill the 10-pixel green
            // outline.
            graphics.fillRect(this.x+sprite.getWidth()/2,this.y, this.game.ballKickCount*2, 5);
            
            
        }
    }


    public final void advance() {
    	// The check is for exactly 5, and the count is reset so the next 5 removals trigger it
    	// again.
    	if(this.game.removedCount == 5) {
		    this.hitVisible = true;
		    this.hitSprite.setVisible(true);
		    this.game.removedCount = 0;
	    }
    }
	
    public final void fillYPositions(int[] array) 
    {
        int offsetY = screenHeight / 2;
        int lo = screenHeight-50+BallCanvas.smallScreenOffset-BallCanvas.enemy1Image.getHeight()/3;
        int hi = lo - BallCanvas.enemy1Image.getHeight()/3;
        
        
        
        
        int i = 0;
        boolean flag = true;
        boolean flag1 = false;
        // The first value comes from [screenHeight/2, lo]; later ones come from [hi, lo]. With
        // height 320, offset 0 and an enemy image 30 high, lo=260 and hi=250, so the first value
        // is 160..260 and the later ones 250..260. Any value already in the array is rejected,
        // including old contents.
        do {
            int k = randomBetween(offsetY, lo + 1);
            for (int i1 = 0; i1 < array.length; i1++) {
                if (array[i1] == k) {
                    flag1 = true;
                    break;
                }
            }

            if (flag1) {
                flag1 = false;
            } else {
                array[i] = k;
                i++;
                offsetY = hi;
                hi = offsetY;
            }
            if (i > array.length - 1) {
                flag = false;
            }

        } while(flag);

    }

    public final void fillXPositions(int[] array) {
        int offsetX = this.screenWidth;
        int hi = 2 * this.screenWidth;
        int i = 0;
        boolean flag = true;
        do {
            int j = randomBetween(offsetX, hi);
            boolean flag1 = false;
            for (int k = 0; k < array.length; k++) {
                if (array[k] == j) {

                    flag1 = true;
                    break;
                }
            }

            if (flag1) {

                flag1 = false;
            } else {
                array[i] = j;
                i++;
            }
            if (i > array.length - 1) {

                flag = false;
            }

        } while(flag);
    }

    /**
     * The result runs from lo to hi-1, and hi must be greater than lo, since hi-lo is the divisor.
     * A new Random is created on each call.
     */
    private static int randomBetween(int lo, int hi) {
        Random random = new Random();
        return lo + Math.abs(random.nextInt()) % (hi - lo);
    }


}
