/*
 * Each run makes the drone activate, fly up and then follow the player, in that order.
 */
package unnamed;

import java.util.TimerTask;

final class GameTask extends TimerTask
{
    private Drone drone;
    
    public GameTask(final Drone drone, final Drone owner) {
        this.drone = drone;
    }
    
    public final void run() {
        this.drone.activate();
        this.drone.flyUp();
        this.drone.followPlayer();
    }
}
