/*
 * Timer task whose every run asks the AdRotator it was built with to scroll.
 */
package unnamed;

import java.util.TimerTask;

final class AdUpdateTask extends TimerTask
{
    private AdRotator background;
    
    public AdUpdateTask(final AdRotator background) {
        this.background = background;
    }
    
    public final void run() {
        this.background.scroll();
    }
}
