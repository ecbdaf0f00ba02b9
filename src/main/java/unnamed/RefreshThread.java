/*
 * Runs AdManager.fetchAds for the given AdManager on its own thread, silently discarding any
 * exception.
 */
package unnamed;

final class RefreshThread extends Thread
{
    private final AdManager loader;
    
    RefreshThread(final AdManager loader) {
        this.loader = loader;
    }
    
    public final void run() {
        try {
            AdManager.fetchAds(this.loader);
        }
        catch (Exception ex) {}
    }
}
