/*
 * Each tick turns the canvas's held-key flags into player movement and animation.
 */
package unnamed;

import java.util.TimerTask;

import MelnoVio.BallCanvas;

final class MenuScreenTask extends TimerTask
{
    private Player player;
    
    public MenuScreenTask(final Player player, final Player owner) {
        this.player = player;
    }
    
    // Moves and animates the player from the canvas's key flags
    public final void run() {
        final BallCanvas canvas = this.player.game.canvas;
        if (canvas.upPressed) {
            this.player.moveUp();
        }
        if (canvas.downPressed) {
            this.player.moveDown();
        }
        if (canvas.rightPressed) {
            this.player.moveRight();
            this.player.playRun();
        }
        // special takes precedence over fire, so when both are held only the jump plays.
        if (canvas.specialPressed) {
            this.player.playJump();
        }
        else if (canvas.firePressed) {
            this.player.playSlide();
        }
    }
}
