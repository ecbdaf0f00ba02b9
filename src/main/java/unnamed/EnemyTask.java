/*
 * A TimerTask that acts only while BallCanvas.screen is 1. It advances the enemy sprite's frame
 * and moves the enemy left and vertically toward the player by its steps. It switches to the
 * collision frames once the horizontal gap is less than half the sprite width.
 */
package unnamed;

import java.util.TimerTask;

import MelnoVio.BallCanvas;

final class EnemyTask extends TimerTask
{
	private Enemy owner;
        public EnemyTask(Enemy targetOwner)
        {
        	this.owner=targetOwner;
        }
	 public final void run() 
	 {

		if ((BallCanvas.screen == 1)) 
		{
			this.owner.sprite.nextFrame();
		}
		
		
		
		if ((BallCanvas.screen == 1)) 
		{
			// Only leftward movement exists, so an enemy at or left of the player's x does not
			// move sideways.
			if(owner.x > owner.game.player.x) 
			{
			    owner.x = owner.x - owner.xStep;
			}
			if(owner.y > owner.game.player.y)
			{
			    owner.y = owner.y - owner.yStep;
			} 
			else if(owner.y < owner.game.player.y) 
			{
				owner.y = owner.y + owner.yStep;
			}
		}
		if ((BallCanvas.screen == 1)) 
		{
			int diff = owner.x - owner.game.player.x;
	        
			// A negative diff, meaning the enemy is left of the player, also meets this test.
			if(diff < owner.sprite.getWidth() / 2) 
			{
				owner.sprite.setFrameSequence(owner.collisionFrames);
			}
		}
	}
}
