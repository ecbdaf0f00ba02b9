package unnamed;

final class PeriodicRefresher implements Runnable
{
    private final Settings settings;
    
    PeriodicRefresher(final Settings settings) {
        this.settings = settings;
    }
    
    public final void run() {
        // refreshes every 10 seconds forever, resuming after any failure
        while (true) {
            try {
                while (true) {
                    this.settings.refresh();
                    Thread.sleep(10000L);
                }
            }
            catch (Exception ex) {}
        }
    }
}
