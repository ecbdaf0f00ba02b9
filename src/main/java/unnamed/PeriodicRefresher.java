/*
 * Run on a thread of its own, this loop keeps a Settings instance refreshed; stopping it means
 * interrupting that thread, since refresh exceptions are discarded.
 */
package unnamed;

final class PeriodicRefresher implements Runnable
{
    private final Settings settings;
    
    PeriodicRefresher(final Settings settings) {
        this.settings = settings;
    }
    
    public final void run() {
        // refreshes every 10 seconds until interrupted, resuming after any failure
        while (true) {
            try {
                this.settings.refresh();
            }
            catch (Exception ex) {}
            try {
                Thread.sleep(10000L);
            }
            catch (InterruptedException ex) {
                return;
            }
        }
    }
}
