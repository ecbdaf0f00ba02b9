/*
 * Runs AdManager.fetchUserAgent for the given AdManager on its own thread, silently discarding any
 * exception.
 */
package unnamed;

final class LoaderThread extends Thread
{
    private final AdManager loader;
    
    LoaderThread(final AdManager loader) {
        this.loader = loader;
    }
    
    public final void run() {
        try {
            AdManager.fetchUserAgent(this.loader);
        }
        catch (Exception ex) {}
    }
}
