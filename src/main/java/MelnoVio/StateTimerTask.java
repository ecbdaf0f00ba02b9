package MelnoVio;

import java.util.TimerTask;

final class StateTimerTask
      extends TimerTask {

    /**
     * Owner game canvas assigned via constructor
     */
    private BallCanvas game;
    /**
     * Keeps track of elapsed ticks.
     */
    private int tick = 0;
    /**
     * Number of elapsed timer ticks before each timed screen state changes.
     */
    private int waitTicks, hitTicks, recoverTicks;

    public StateTimerTask(BallCanvas game) {

        this.game = game;

        // Each timed state lasts 1500 divided by the timer period
        waitTicks = 1500 / BallCanvas.timerPeriod;
        hitTicks = 1500 / BallCanvas.timerPeriod;
        recoverTicks = 1500 / BallCanvas.timerPeriod;
    }

    /**
     * Default method of TimerTask, refreshes the game and advances timed
     * screen state changes.
     */
    public final void run() {
        // Refresh the game
        game.refresh();

        // One tick counter serves all timed states and is reset whenever a state ends.
        if (BallCanvas.screen == 2) {
            ++tick;
            if (tick == waitTicks) {
                tick = 0;
                BallCanvas.screen = 1;
                game.selected=1;
            }
        }
        if (BallCanvas.screen == 3) {
            ++tick;
            if (tick == hitTicks) {
                BallCanvas.showHelp();

                tick = 0;
            }
        }
        // When the state ends, the cleared level is counted and the player is reset before play
        // resumes.
        if (BallCanvas.screen == 4) {
            ++tick;
            if (tick == recoverTicks) {
                tick = 0;
                BallCanvas.levelsCleared++;
                game.world.player.reset();
                BallCanvas.screen = 1;
            }
        }
        game.updateHeldKeys();
    }
}
