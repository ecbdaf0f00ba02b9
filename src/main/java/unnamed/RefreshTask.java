/*
 * Each timer run asks the scrolling background to scroll.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
    private ScrollingBackground background;
    
    public RefreshTask(final ScrollingBackground background) {
        this.background = background;
    }
    
    public final void run() {
        this.background.scroll();
    }
}
