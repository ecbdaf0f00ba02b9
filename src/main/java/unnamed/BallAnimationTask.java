/*
 * Timer task that steps one Ball: while BallCanvas.screen is 1 it advances the sprite frame and
 * moves the ball left and vertically toward the player, then calls advance, and switches to the
 * collision frames once ball.x minus the player's x drops below half the sprite width.
 */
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
        if (BallCanvas.screen == 1) {
            if (ball.x > ball.game.player.x) {
                ball.x -= ball.xStep;
            }
            if (ball.y > ball.game.player.y) {
                ball.y -= ball.yStep;
            }
            else if (ball.y < ball.game.player.y) {
                ball.y += ball.yStep;
            }
        }
        this.ball.advance();
        if (BallCanvas.screen == 1 && ball.x - ball.game.player.x < ball.sprite.getWidth() / 2) {
            ball.sprite.setFrameSequence(ball.collisionFrames);
        }
    }
}
