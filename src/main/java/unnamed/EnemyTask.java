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
		Enemy sprite=this.owner;
		
		
		
		if ((BallCanvas.screen == 1)) 
		{
			if(sprite.x > sprite.game.player.x) 
			{
			    sprite.x = sprite.x - sprite.xStep;
			}
			if(sprite.y > sprite.game.player.y)
			{
			    sprite.y = sprite.y - sprite.yStep;
			} 
			else if(sprite.y < sprite.game.player.y) 
			{
				sprite.y = sprite.y + sprite.yStep;
			}
		}
		Enemy sprite1=this.owner;
		if ((BallCanvas.screen == 1)) 
		{
			int diff = sprite1.x - sprite1.game.player.x;
	        
			if(diff < sprite1.sprite.getWidth() / 2) 
			{
				sprite1.sprite.setFrameSequence(sprite1.collisionFrames);
			}
		}
	}
}
