package unnamed;

import java.util.TimerTask;

import MelnoVio.BallCanvas;

final class IdleTask extends TimerTask
{
    private GameWorld game;
    
    public IdleTask(final GameWorld game) {
        this.game = game;
    }
    
    // The world's own tick: animates the player while playing
    public final void run() {
        if (BallCanvas.screen == 1) {
            Player.sprite.nextFrame();
        }
    }
}
