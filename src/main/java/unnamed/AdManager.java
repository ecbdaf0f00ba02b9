package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Asks the ad server, whose address is the app property Ad-Server-URL, for ads and hands them to an AdListener.
 */
public final class AdManager
{
    public String userAgent = "";
    private MIDlet midlet;
    private String server;
    private String appId;
    private int width;
    private int height;
    private AdListener listener;
    private String store;
    private Thread loader;
    
    public AdManager(final MIDlet midlet, final String appId, final int width, final int height, final AdListener listener, final String store, final String refresh) {
        this.midlet = midlet;
        this.server = midlet.getAppProperty("Ad-Server-URL");
        this.appId = appId;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.store = store;
        this.loader = new LoaderThread(this);
        this.loader.start();
        if (refresh.equals("true")) {
            Settings.instance = new Settings(this);
            new Thread(new PeriodicRefresher(Settings.instance)).start();
        }
    }
    
    public final void startAdLoad() {
        new RefreshThread(this).start();
    }
    
    /**
     * Requests an ad. The server answers a JSON array: image URL (empty for a text ad), click URL, ad id, ad text.
     * The listener gets it with the image in place of its URL, or the HTTP status (-1: no answer, or one it can't read).
     */
    static void fetchAds(final AdManager manager) {
        int status = -1;
        try {
            manager.loader.join(); // the ad goes out with the user agent known
            final HttpConnection http = (HttpConnection) Connector.open(manager.server + "ads?appId=" + manager.appId
                    + "&width=" + manager.width + "&height=" + manager.height + "&store=" + manager.store);
            status = http.getResponseCode();
            if (status == HttpConnection.HTTP_OK) {
                final JsonReader reader = new JsonReader(new String(read(http), "UTF-8"));
                final Vector adData = new Vector();
                reader.peek();
                do {
                    adData.addElement(reader.readValue());
                } while (reader.peek() == ',');
                final String imageUrl = (String) adData.elementAt(0);
                Image image = null;
                if (imageUrl.length() > 0) {
                    final byte[] data = read((HttpConnection) Connector.open(imageUrl));
                    image = Image.createImage(data, 0, data.length);
                }
                adData.setElementAt(image, 0);
                manager.listener.adsReceived(adData);
                return;
            }
            http.close();
        }
        catch (Exception ex) {
            status = -1;
        }
        manager.listener.adsReceivedError(status);
    }
    
    /**
     * The handset's User-Agent as the ad server sees it: asked once, then kept in the settings store.
     */
    static void fetchUserAgent(final AdManager manager) throws IOException {
        String agent = SettingsStore.getValue("userAgent");
        if (agent.length() == 0) {
            agent = new String(read((HttpConnection) Connector.open(manager.server + "useragent")), "UTF-8");
            SettingsStore.putValue("userAgent", agent);
        }
        manager.userAgent = agent;
    }
    
    private static byte[] read(final HttpConnection http) throws IOException {
        try {
            final InputStream in = http.openInputStream();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        }
        finally {
            http.close();
        }
    }
    
    public final void openUrl(final String url) {
        try {
            this.midlet.platformRequest(url);
        }
        catch (Exception ex) {}
    }
}
