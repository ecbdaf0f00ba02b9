package unnamed;

/**
 * The ad refresh of an AdManager created with refresh "true"; PeriodicRefresher calls it every 10 seconds.
 */
public final class Settings
{
    public static Settings instance;
    private final AdManager manager;
    
    Settings(final AdManager manager) {
        this.manager = manager;
    }
    
    final void refresh() {
        this.manager.startAdLoad();
    }
}
