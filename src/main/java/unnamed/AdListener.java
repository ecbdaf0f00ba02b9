/*
 * Callback that receives either a vector of ad data or an integer error code.
 */
package unnamed;

import java.util.Vector;

public interface AdListener
{
    void adsReceived(final Vector adData);
    
    void adsReceivedError(final int errorCode);
}
