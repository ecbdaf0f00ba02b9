/*
 * Each timer run has the given object recompute its position.
 */
package unnamed;

import java.util.TimerTask;

final class SpritePositionTask extends TimerTask
{
    private RecordStoreUtil hud;
    
    public SpritePositionTask(final RecordStoreUtil hud, final RecordStoreUtil owner) {
        this.hud = hud;
    }
    
    public final void run() {
        this.hud.computePosition();
    }
}
