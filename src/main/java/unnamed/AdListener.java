package unnamed;

import java.util.Vector;

public interface AdListener
{
    void adsReceived(final Vector p0);
    
    void adsReceivedError(final int p0);
}
