package MelnoVio;

import java.util.TimerTask;

final class AdTimerTask
      extends TimerTask {

    /**
     * Owner canvas assigned via constructor
     */
    private AdImages owner;
    /**
     * Counts timer ticks between ad rotations.
     */
    private int tickCounter = 1;

    public AdTimerTask(AdImages owner) {

        this.owner = owner;
    }

    /**
     * Default method of TimerTask, refreshes and rotates the ads.
     */
    public final void run() {

        owner.refreshAd();
        if (owner.topAdImage == null) { // Use the default ad image while no ad image is set
            owner.topAdImage = owner.defaultAdImage;
            owner.topAdUrl = "http://www.studio.example/";
        }
        if (owner.bottomAdImage == null) {
            owner.bottomAdImage = owner.defaultAdImage;
            owner.bottomAdUrl = "http://www.studio.example/";
        }
        if (tickCounter % 25 == 0) { // Rotate ads every 25 ticks
            owner.rotateAd();
            tickCounter = 0;
        }
        ++tickCounter;
    }
}
