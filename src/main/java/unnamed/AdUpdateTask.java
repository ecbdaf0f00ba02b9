package unnamed;

import java.util.TimerTask;

final class AdUpdateTask extends TimerTask
{
    private AdRotator adManager;
    
    public AdUpdateTask(final AdRotator adManager) {
        this.adManager = adManager;
    }
    
    public final void run() {
        this.adManager.scroll();
    }
}
