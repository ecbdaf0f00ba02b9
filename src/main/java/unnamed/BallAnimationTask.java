package unnamed;

import java.util.TimerTask;

import MelnoVio.BallCanvas;

final class BallAnimationTask extends TimerTask
{
    private Ball ball;
    
    public BallAnimationTask(final Ball ball) {
        this.ball = ball;
    }
    
    public final void run() {
        if (BallCanvas.screen == 1) {
            this.ball.sprite.nextFrame();
        }
        final Ball chaser = this.ball;
        if (BallCanvas.screen == 1) {
            if (chaser.x > chaser.game.player.x) {
                chaser.x -= chaser.xStep;
            }
            if (chaser.y > chaser.game.player.y) {
                chaser.y -= chaser.yStep;
            }
            else if (chaser.y < chaser.game.player.y) {
                chaser.y += chaser.yStep;
            }
        }
        this.ball.advance();
        final Ball moved = this.ball;
        if (BallCanvas.screen == 1 && moved.x - moved.game.player.x < moved.sprite.getWidth() / 2) {
            moved.sprite.setFrameSequence(moved.collisionFrames);
        }
    }
}
